/*
 * Draws an animated border that follows a rounded outline of the view, with an optional top notch
 * or water-drop cut-out or a separate circular or capsule hole, coloured by a rotating sweep
 * gradient. Property setters and onSizeChanged rebuild screenPath and holePath and their dash
 * spacing through updateScreenPath and updateHolePath, while updateShader rebuilds the gradient
 * and picks the paint style. onDraw passes both paths to drawDashedPath, which either strokes them
 * or stamps copies of an icon masked into the gradient. It then advances the rotation and
 * invalidates, so the view redraws every frame while borderSpeed is non-zero.
 * MarqueeCircleViewConfiguration carries every setting so setMarqueeCircleViewConfiguration can
 * apply them in one call.
 */
package com.example.edgelightinglibrary.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ComposeShader
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.normedor.booster.music.equalizer.sound.speaker.DisplayUtils
import kotlin.math.max
import kotlin.math.min

class MarqueeCircleViewByClipOut @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Cached in onSizeChanged; both stay 0 before the first layout, so any path built earlier
     * collapses toward the origin until the size is known.
     */
    private var viewWidth = 0f
    private var viewHeight = 0f

    /**
     * Kept within (-360, 360) by onDraw; it becomes the rotation of the gradient about the view
     * centre.
     */
    private var rotationAngle = 0f

    var clockwise = true
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * Only Notch and WaterDrop change the outer path; HoleCircle and HoleCapsule are drawn as a
     * separate hole path, so both paths are rebuilt.
     */
    var screenShape = ScreenShape.Default
        set(value) {
            if (value == field) return
            field = value
            updateScreenPath()
            updateHolePath()
        }

    /**
     * The stroke width, the inset of the outline, the hole radius and the dash spacing all depend
     * on this value, so all of them are refreshed together; negative values are ignored.
     */
    var borderWidth = 5f
        set(value) {
            if (value != field && value >= 0) {
                field = value
                mPaint.strokeWidth = borderWidth
                updateScreenPath()
                updateHolePath()
            }
        }

    var borderSpeed = 5f
        set(value) {
            // Reduced modulo 180 before the check, so 200 becomes 20 and 180 becomes 0, which
            // stops the animation; negative results are rejected.
            val newValue = value % 180f
            if (newValue != field && newValue >= 0) {
                field = newValue
                invalidate()
            }
        }

    var borderColors = intArrayOf(0xFFFF0000.toInt(), 0xFF00FF00.toInt(), 0xFF0000FF.toInt(), 0xFFFF0000.toInt())
        set(value) {
            // SweepGradient with no positions array needs at least two colours, so shorter arrays
            // are ignored and the old colours stay.
            if (!value.contentEquals(field) && value.size >= 2) {
                field = value
                updateShader()
            }
        }

    var screenTopRadius = 0f
        set(value) {
            if (value != field && value >= 0) {
                field = value
                updateScreenPath()
            }
        }

    var screenBottomRadius = 0f
        set(value) {
            if (value != field && value >= 0) {
                field = value
                updateScreenPath()
            }
        }

    /**
     * addNotch raises this and the notch radii to minimums from DisplayUtils.dpToPx, so values
     * below those minimums change nothing.
     */
    var widthWaterDropAndNotch = 0f
        set(value) {
            if (value != field && value >= 0) {
                field = value
                updateScreenPath()
            }
        }

    var heightWaterDropAndNotch = 0f
        set(value) {
            if (value != field && value >= 0) {
                field = value
                updateScreenPath()
            }
        }

    var topRadiusWaterDropAndNotch = 0f
        set(value) {
            if (value != field && value >= 0) {
                field = value
                updateScreenPath()
            }
        }

    var bottomRadiusWaterDropAndNotch = 0f
        set(value) {
            if (value != field && value >= 0) {
                field = value
                updateScreenPath()
            }
        }

    var notchBottomWidth = 0f
        set(value) {
            if (value != field && value >= 0) {
                field = value
                updateScreenPath()
            }
        }

    var holeCenterX = 0f
        set(value) {
            // Stored as a fraction of the view size, clamped to 0..1; updateHolePath multiplies it
            // by the current width.
            field = max(min(value, 1f), 0f)
            updateHolePath()
        }

    var holeCenterY = 0f
        set(value) {
            field = max(min(value, 1f), 0f)
            updateHolePath()
        }

    /**
     * Only the height sets the hole radius; holeWidth is the distance between the two capsule
     * centres and does not affect HoleCircle.
     */
    var holeHeight = 0f
        set(value) {
            if (value < 0) return
            field = value
            updateHolePath()
        }

    var holeWidth = 0f
        set(value) {
            if (value < 0) return
            field = value
            updateHolePath()
        }

    private var screenPath = Path()
    private var holePath = Path()
    private var shapeIconShader: BitmapShader? = null
    /**
     * Built while viewWidth and viewHeight are still 0, so it is centred on the origin until
     * updateShader runs again after sizing.
     */
    private var sweepGradient = SweepGradient(viewWidth / 2, viewHeight / 2, borderColors, null)
    private var rotationMatrix = Matrix()

    var mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var screenDashSpacing = 0f
    private var holeDashSpacing = 0f
    /**
     * Shared by drawDashedPath, updateScreenPath and updateHolePath; each one calls setPath before
     * reading it, so none relies on another's earlier state.
     */
    private var pathMeasure = PathMeasure(screenPath, true)

    private val shapeMatrix = Matrix()

    private val iconRect = RectF()
    private val dashRect = RectF()
    private val posTanBuffer = FloatArray(2)

    init {
        updateShader()
    }

    // Adds the centered top cut-out (water drop or notch) between the two top corners.
    private fun addNotch(path: Path, length: Float) {
        val widthNotch = max(widthWaterDropAndNotch, DisplayUtils.dpToPx(44f).toFloat())
        val topRadiusNotch = max(topRadiusWaterDropAndNotch, DisplayUtils.dpToPx(15f).toFloat())
        val bottomRadiusNotch = max(bottomRadiusWaterDropAndNotch, DisplayUtils.dpToPx(15f).toFloat())

        // The flat bottom can be no longer than the width left after both radii and no shorter
        // than 0; for example, width 200 with radii 20 and 20 caps a requested length of 300 at
        // 160.
        val lengthVal = max(
            min(
                length,
                widthNotch - (topRadiusNotch + bottomRadiusNotch)
            ), 0f
        )

        // Centres the cut-out horizontally; the top edge runs straight to its left end at y =
        // borderWidth.
        val startX = (viewWidth - widthNotch) / 2
        path.lineTo(startX, borderWidth)

        // Each side gets half the width not used by the flat bottom, so rightEndX always comes out
        // at startX + widthNotch; for example, width 200 and length 100 give 50 per side, and with
        // startX 440 the points are 490, 590 and 640.
        val leftOffset = (widthNotch - lengthVal) / 2
        // Radii are clamped to the side span so the curve's control points cannot pass the end of
        // that side.
        val finalTopRadius = min(topRadiusNotch, leftOffset)
        val finalBottomRadius = min(bottomRadiusNotch, leftOffset)

        val leftEndX = startX + leftOffset
        // Descends from the top edge to the notch bottom; the two control points lie along the top
        // edge and along the bottom, so the curve leaves and arrives horizontally.
        path.cubicTo(
            startX + finalTopRadius,
            borderWidth,
            leftEndX - finalBottomRadius,
            heightWaterDropAndNotch + borderWidth,
            leftEndX,
            heightWaterDropAndNotch + borderWidth
        )

        val rightStartX = leftEndX + lengthVal
        path.lineTo(rightStartX, heightWaterDropAndNotch + borderWidth)

        val rightEndX = rightStartX + leftOffset
        // Mirror image of the left curve, rising back to the top edge.
        path.cubicTo(
            rightStartX + finalBottomRadius,
            heightWaterDropAndNotch + borderWidth,
            rightEndX - finalTopRadius,
            borderWidth,
            rightEndX,
            borderWidth
        )
    }

    // With an icon set, the icon is stamped repeatedly along the path; otherwise the path is stroked.
    private fun drawDashedPath(canvas: Canvas, path: Path, dashSpacing: Float) {
        val shader = shapeIconShader
        if (shader != null) {
            mPaint.setShader(ComposeShader(sweepGradient, shader, PorterDuff.Mode.DST_IN))
            pathMeasure.setPath(path, true)

            val halfBorderWidth = borderWidth / 2
            // Keeps the icon's aspect ratio with a stamp width of borderWidth; for example, a 100
            // x 50 icon with borderWidth 20 gives half-height 10 * 50 / 100 = 5, a 20 x 10 stamp.
            val halfHeightRect = iconRect.height() * halfBorderWidth / iconRect.width()
            var distance = 0f
            // A stamp is placed only while its centre plus half its width still falls before the
            // end of the closed path, so the last stamp does not overlap the first; an empty path
            // ends the loop through getPosTan returning false.
            while (distance + borderWidth / 2 < pathMeasure.length) {
                if (pathMeasure.getPosTan(distance, posTanBuffer, null)) {
                    // The stamp's centre is clamped into halfHeightRect..viewHeight − halfHeightRect,
                    // so near the top and bottom edges the whole stamp stays inside the view at
                    // its full height.
                    val stampCenterY = min(
                        max(posTanBuffer[1], halfHeightRect),
                        viewHeight - halfHeightRect
                    )
                    dashRect.set(
                        posTanBuffer[0] - halfBorderWidth,
                        stampCenterY - halfHeightRect,
                        posTanBuffer[0] + halfBorderWidth,
                        stampCenterY + halfHeightRect
                    )

                    // The tangent is not requested, so stamps stay axis-aligned rather than
                    // turning with the path.
                    shapeMatrix.setRectToRect(iconRect, dashRect, Matrix.ScaleToFit.FILL)

                    shader.setLocalMatrix(shapeMatrix)
                    // DST_IN keeps the gradient only where the icon has alpha; the composite is
                    // rebuilt for each stamp after the icon shader gets that stamp's matrix.
                    mPaint.setShader(ComposeShader(sweepGradient, shader, PorterDuff.Mode.DST_IN))
                    canvas.drawRect(dashRect, mPaint)

                    // Each step covers one stamp plus the computed spacing, so gaps are roughly
                    // one stamp wide.
                    distance += borderWidth + dashSpacing
                } else break
            }
        } else {
            canvas.drawPath(path, mPaint)
        }
    }

    private fun updateScreenPath() {
        // The corner ovals are inset by half the border so a stroke centred on the path stays
        // inside the view.
        val halfBorderWidth = borderWidth / 2
        val screenPath = Path()

        val topLeftOval = RectF(
            halfBorderWidth, halfBorderWidth,
            2 * screenTopRadius + halfBorderWidth, 2 * screenTopRadius + halfBorderWidth
        )

        val topRightOval = RectF(
            viewWidth - 2 * screenTopRadius - halfBorderWidth, halfBorderWidth,
            viewWidth - halfBorderWidth, 2 * screenTopRadius + halfBorderWidth
        )

        val bottomRightOval = RectF(
            viewWidth - 2 * screenBottomRadius - halfBorderWidth,
            viewHeight - 2 * screenBottomRadius - halfBorderWidth,
            viewWidth - halfBorderWidth, viewHeight - halfBorderWidth
        )

        val bottomLeftOval = RectF(
            halfBorderWidth, viewHeight - 2 * screenBottomRadius - halfBorderWidth,
            2 * screenBottomRadius + halfBorderWidth, viewHeight - halfBorderWidth
        )

        screenPath.run {
            reset()
            // Starts on the left edge at the bottom of the top-left corner; each arcTo joins the
            // current point with a straight line, which forms the four straight edges, and the
            // path runs clockwise.
            moveTo(topLeftOval.left, topLeftOval.bottom)
            arcTo(topLeftOval, -180f, 90f)

            when (screenShape) {
                // Notch gets a flat bottom of notchBottomWidth, capped at the cut-out width;
                // WaterDrop passes 0 so the two curves meet at a single lowest point.
                ScreenShape.Notch -> addNotch(this, min(notchBottomWidth, widthWaterDropAndNotch))
                ScreenShape.WaterDrop -> addNotch(this, 0f)
                else -> {}
            }
            arcTo(topRightOval, -90f, 90f)
            arcTo(bottomRightOval, 0f, 90f)
            arcTo(bottomLeftOval, 90f, 90f)
            close()
        }

        this.screenPath = screenPath

        pathMeasure.setPath(this.screenPath, true)
        // Spreads the leftover length over all dashes so they cover the path evenly.
        screenDashSpacing =
            (pathMeasure.length % borderWidth / (pathMeasure.length / borderWidth).toInt() * 2 + borderWidth)
        invalidate()
    }

    private fun updateHolePath() {
        val holePath = Path()

        // For example, holeHeight 40 and borderWidth 8 give a radius of (40 + 4) / 2 = 22.
        val radius = (holeHeight + borderWidth / 2) / 2

        when (screenShape) {
            // Uses the View's width and height, which are 0 before layout, so the hole sits at the
            // origin until onSizeChanged rebuilds it.
            ScreenShape.HoleCircle -> holePath.addCircle(
                holeCenterX * width,
                holeCenterY * height,
                radius,
                Path.Direction.CW
            )

            ScreenShape.HoleCapsule -> {
                val centerX = holeCenterX * width
                val centerY = holeCenterY * height
                // The two semicircle centres lie holeWidth apart around centerX, so the whole
                // capsule is holeWidth + 2 * radius wide.
                val startXCircle = centerX - holeWidth / 2

                val leftOval = RectF(
                    startXCircle - radius,
                    centerY - radius,
                    startXCircle + radius,
                    centerY + radius
                )

                val rightOval = RectF(
                    startXCircle + holeWidth - radius,
                    centerY - radius,
                    startXCircle + holeWidth + radius,
                    centerY + radius
                )

                // Android angles run clockwise from the positive x axis: the left arc goes from
                // the bottom (90) through the left side to the top, the line crosses the top, and
                // the right arc returns to the bottom before close joins them.
                holePath.moveTo(startXCircle, leftOval.bottom)
                holePath.arcTo(leftOval, 90f, 180f)

                holePath.lineTo(startXCircle + holeWidth, rightOval.top)
                holePath.arcTo(rightOval, -90f, 180f)
                holePath.close()
            }

            else -> {}
        }

        this.holePath = holePath

        pathMeasure.setPath(this.holePath, true)
        holeDashSpacing =
            (pathMeasure.length % borderWidth / (pathMeasure.length / borderWidth).toInt()) * 2 + borderWidth
        invalidate()
    }

    private fun updateShader() {
        // Centred on the view so the rotation matrix set in onDraw spins the colours around the
        // same point.
        sweepGradient = SweepGradient(viewWidth / 2, viewHeight / 2, borderColors, null)

        val shader = shapeIconShader
        mPaint.setShader(
            if (shader != null) {
                // Icon stamps are filled rectangles; without an icon the path itself is stroked at
                // borderWidth.
                mPaint.style = Paint.Style.FILL
                ComposeShader(sweepGradient, shader, PorterDuff.Mode.DST_IN)
            } else {
                mPaint.style = Paint.Style.STROKE
                sweepGradient
            }
        )

        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        // The hole path is empty unless the shape is HoleCircle or HoleCapsule, and then
        // drawDashedPath draws nothing for it.
        canvas?.run {
            drawDashedPath(this, screenPath, screenDashSpacing)
            drawDashedPath(this, holePath, holeDashSpacing)
        }

        // Returning before invalidate ends the redraw loop; a later change of borderSpeed
        // invalidates and restarts it.
        if (borderSpeed == 0f) return
        // The rotation grows by borderSpeed degrees per frame, so the animation speed follows the
        // frame rate.
        rotationAngle = if (clockwise) rotationAngle + borderSpeed else rotationAngle - borderSpeed
        rotationAngle %= 360f
        rotationMatrix.setRotate(rotationAngle, viewWidth / 2, viewHeight / 2)
        sweepGradient.setLocalMatrix(rotationMatrix)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The offered size is also the desired size, so the view fills whatever its parent allows;
        // resolveSize returns it unchanged for an exact spec.
        val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measureHeight = MeasureSpec.getSize(heightMeasureSpec)

        setMeasuredDimension(
            resolveSize(measureWidth, widthMeasureSpec),
            resolveSize(measureHeight, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Every path and the gradient depend on the size, so all three are rebuilt here.
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()

        updateScreenPath()
        updateHolePath()
        updateShader()
    }

    fun setMarqueeCircleViewConfiguration(marqueeCircleViewConfiguration: MarqueeCircleViewConfiguration) {
        // Shape and border width are applied first because later setters rebuild paths using them.
        screenShape = marqueeCircleViewConfiguration.screenShape
        borderWidth = marqueeCircleViewConfiguration.borderWidth

        with(marqueeCircleViewConfiguration) {
            (if (iconRes > 0) ContextCompat.getDrawable(context, iconRes) else null)?.let { drawable ->
                setShapeIcon(drawable)
            } ?: setShapeIcon(null)
        }

        borderSpeed = marqueeCircleViewConfiguration.borderSpeed
        screenTopRadius = marqueeCircleViewConfiguration.screenTopRadius
        screenBottomRadius = marqueeCircleViewConfiguration.screenBottomRadius
        borderColors = marqueeCircleViewConfiguration.borderColors
        widthWaterDropAndNotch = marqueeCircleViewConfiguration.widthWaterDropAndNotch
        heightWaterDropAndNotch = marqueeCircleViewConfiguration.heightWaterDropAndNotch
        topRadiusWaterDropAndNotch = marqueeCircleViewConfiguration.topRadiusWaterDropAndNotch
        bottomRadiusWaterDropAndNotch =
            marqueeCircleViewConfiguration.bottomRadiusWaterDropAndNotch
        notchBottomWidth = marqueeCircleViewConfiguration.notchBottomWidth
        holeCenterX = marqueeCircleViewConfiguration.holeCenterX
        holeCenterY = marqueeCircleViewConfiguration.holeCenterY
        holeHeight = marqueeCircleViewConfiguration.holeHeight
        holeWidth = marqueeCircleViewConfiguration.holeWidth

        // Setters skip values equal to the current ones, so these calls rebuild the shader and
        // both paths once the whole configuration is in place.
        updateShader()
        updateHolePath()
        updateScreenPath()
    }

    fun setShapeIcon(iconDrawable: Drawable) {
        this@MarqueeCircleViewByClipOut.setShapeIcon(
            if (iconDrawable.intrinsicHeight > 0 && iconDrawable.intrinsicWidth > 0) iconDrawable.toBitmap()
            else iconDrawable.toBitmap(1, 1)
        )
    }

    fun setShapeIcon(bitmap: Bitmap?) {
        shapeIconShader = bitmap?.let {
            val bitmapWidth = bitmap.width.toFloat()
            val bitmapHeight = bitmap.height.toFloat()

            // An empty bitmap clears the icon; otherwise iconRect takes the bitmap bounds as the
            // source rectangle drawDashedPath maps onto each stamp.
            if (bitmapWidth <= 0 || bitmapHeight <= 0) null
            else {
                iconRect.set(0f, 0f, bitmapWidth, bitmapHeight)
                BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            }
        }

        updateShader()
    }

    /**
     * shapeId gives each shape a fixed integer; the outer path differs only for WaterDrop and
     * Notch.
     */
    enum class ScreenShape(val shapeId: Int) {
        Default(0),
        WaterDrop(1),
        HoleCircle(2),
        HoleCapsule(3),
        Notch(4);

        companion object
    }

    class MarqueeCircleViewConfiguration {
        var screenShape = ScreenShape.Default

        var borderWidth = 5f
        var borderSpeed = 5f

        var screenTopRadius = 0f
        var screenBottomRadius = 0f

        var borderColors = intArrayOf(0xFFFF0000.toInt(), 0xFF00FF00.toInt(), 0xFF0000FF.toInt(), 0xFFFF0000.toInt())

        /**
         * A resource id of 0 means no icon.
         */
        var iconRes = 0

        var widthWaterDropAndNotch = 0f
        var heightWaterDropAndNotch = 0f
        var topRadiusWaterDropAndNotch = 0f
        var bottomRadiusWaterDropAndNotch = 0f

        var notchBottomWidth = 0f

        /**
         * Fractions of the view's width and height, placing the hole centre at the horizontal
         * middle and 30 percent down by default.
         */
        var holeCenterX = 0.5f
        var holeCenterY = 0.3f
        var holeHeight = 0f
        var holeWidth = 0f

        /**
         * borderColors is printed with contentToString so the colour values appear instead of the
         * array identity.
         */
        override fun toString(): String {
            return buildString {
                append("MarqueeCircleViewConfiguration")
                append("(screenShape=")
                append(screenShape)
                append(", borderWidth=")
                append(borderWidth)
                append(", borderSpeed=")
                append(borderSpeed)
                append(", screenTopRadius=")
                append(screenTopRadius)
                append(", screenBottomRadius=")
                append(screenBottomRadius)
                append(", borderColors=")
                append(borderColors.contentToString())
                append(", widthWaterDropAndNotch=")
                append(widthWaterDropAndNotch)
                append(", heightWaterDropAndNotch=")
                append(heightWaterDropAndNotch)
                append(", topRadiusWaterDropAndNotch=")
                append(topRadiusWaterDropAndNotch)
                append(", bottomRadiusWaterDropAndNotch=")
                append(bottomRadiusWaterDropAndNotch)
                append(", notchBottomWidth=")
                append(notchBottomWidth)
                append(", holeCenterX=")
                append(holeCenterX)
                append(", holeCenterY=")
                append(holeCenterY)
                append(", holeHeight=")
                append(holeHeight)
                append(", holeWidth=")
                append(holeWidth)
                append(')')
            }
        }
    }
}
