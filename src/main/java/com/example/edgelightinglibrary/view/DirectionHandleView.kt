/*
 * Draws a joystick-style control: a draggable round handle inside a ring, with four arrow pads
 * around it on a rounded background, and turns touches into integer X/Y steps for an
 * OnMovingListener. onSizeChanged derives all geometry (centre, radii, pad rectangles, background
 * path, gradient, arrow matrix) from the view size, so drawing and hit tests only make sense after
 * it has run. onTouchEvent sets touchState and the handle position. onDraw reads them, draws the
 * arrows with the pressed one at half size, and posts a MoveRunnable with the step. For the drag
 * and long states, onDraw invalidates itself, so a step is posted each frame until the state
 * changes or the step becomes zero.
 */
package com.example.edgelightinglibrary.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.normedor.booster.music.equalizer.sound.speaker.ColorIds
import com.normedor.booster.music.equalizer.sound.speaker.MoveRunnable
import com.normedor.booster.music.equalizer.sound.speaker.Offset
import com.normedor.booster.music.equalizer.sound.speaker.OnMovingListener
import com.normedor.booster.music.equalizer.sound.speaker.RawIds
import com.normedor.booster.music.equalizer.sound.speaker.ResetTouchTask
import kotlin.math.roundToInt

class DirectionHandleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {

    /**
     * centerX/centerY is the view centre set in onSizeChanged; handleX/handleY is the handle's
     * centre, kept within radiusOut of it by moveHandle and reset to the centre on release.
     */
    private var centerX:Float = 0f
    private var centerY:Float = 0f
    private var handleX:Float = 0f
    private var handleY:Float = 0f
    /**
     * radiusIn is the handle radius and radiusOut is how far the handle centre may travel;
     * onSizeChanged makes radiusOut three times radiusIn, and the ring is drawn with radius
     * radiusOut + radiusIn so the handle stays inside it.
     */
    var radiusOut:Float = 0f
    var radiusIn:Float = 0f

    /**
     * Step size reached when the handle sits on the edge of its travel; onDraw scales the handle
     * offset by maxDistance/radiusOut and rounds it, so with radiusOut 75 an offset of 30 px gives
     * 4.
     */
    var maxDistance:Float = 10.0f

    private val outerCirclePaint:Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val innerCirclePaint:Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bitmapPaint:Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint:Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * arrowRect is where the arrow bitmap lands for the up pad; the other arrows come from
     * rotating the canvas about the centre. The four pad rects are the hit areas tested on
     * ACTION_DOWN.
     */
    private val arrowRect:RectF = RectF()
    private val upRect:RectF = RectF()
    private val downRect:RectF = RectF()
    private val leftRect:RectF = RectF()
    private val rightRect:RectF = RectF()

    private val backgroundPath:Path= Path()

    /**
     * Maps the bitmap's own bounds into arrowRect; rebuilt in onSizeChanged.
     */
    private val bitmapMatrix:Matrix = Matrix()
    private val bitmapBounds:RectF = RectF()


    var onMovingListener: OnMovingListener?=null

    /**
     * Read by onDraw to choose which arrow is drawn small and which step to post. The touch
     * handling in this class sets only noTouch, touchSmallCircle and the four short pad states.
     */
    var touchState:TouchState = TouchState.noTouch

    companion object{
        const val NO_TOUCH_STATE = 0
    }

    /**
     * Each Long variant draws and steps like its short one, but onDraw keeps re-invalidating for
     * it.
     */
    enum class TouchState{
        noTouch,
        touchSmallCircle,
        touchUp,
        touchDown,
        touchLeft,
        touchRight,
        touchUpLong,
        touchDownLong,
        touchLeftLong,
        touchRightLong,
    }

    /**
     * Decoded once at construction; use closes the raw stream after decoding. Its size fixes
     * bitmapBounds in init.
     */
    private var arrowBitmap:Bitmap = resources.openRawResource( RawIds.hole_position_konb_direction_up).use { BitmapFactory.decodeStream(it) }

    val TAG:String ="TAG-EdgeLight"

    /**
     * Posted 300 ms after a pad press and removed on ACTION_UP or ACTION_CANCEL, so it only runs
     * for a press held longer than that.
     */
    private val resetRunnable: Runnable = ResetTouchTask(this)

    init{
        outerCirclePaint.style = Paint.Style.FILL
        outerCirclePaint.color = ContextCompat.getColor(context, ColorIds.directionHandlerView_circleOutColor)

        innerCirclePaint.style = Paint.Style.FILL

        bitmapPaint.style = Paint.Style.FILL
        bitmapPaint.isFilterBitmap = true

        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = ContextCompat.getColor(context, ColorIds.directionHandlerView_BG)

        bitmapBounds.set(0f, 0f, arrowBitmap.width.toFloat(), arrowBitmap.height.toFloat())
    }

    // Moves the handle to the touch point, clamped to the outer radius
    private fun moveHandle(x:Float, y:Float){
        val distanceSq = (y - centerY)*(y - centerY) + (x - centerX)*(x - centerX)

        // Squared distances avoid a square root for touches inside the travel circle. Outside it,
        // the offset is scaled to length radiusOut along the same direction: centre (200,200),
        // radiusOut 75 and touch (350,200) give distance 150 and handle (275,200).
        if(distanceSq > radiusOut*radiusOut){
            val distance = Math.sqrt(distanceSq.toDouble())
            handleX = ((x - centerX)*radiusOut/distance).toFloat() + centerX
            handleY = ((y - centerY)*radiusOut/distance).toFloat() + centerY
        }else{
            handleX = x; handleY = y
        }
    }

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        // Draw order matters: background first, then the ring, then the handle on top.
        canvas.drawPath(backgroundPath, backgroundPaint)
        canvas.drawCircle(centerX, centerY, radiusOut + radiusIn, outerCirclePaint)
        // The handle's shader is centred on the view, not on the handle, so the gradient stays
        // fixed while the handle moves across it.
        canvas.drawCircle(handleX, handleY, radiusIn, innerCirclePaint)
        // Canvas rotation is clockwise about the view centre, so 0, 90, 180 and 270 degrees put
        // the arrow at the up, right, down and left pads. Each pressed branch draws the three
        // other arrows full size, then the pressed one at half scale about arrowRect's centre;
        // rotating before scaling makes the scale act in the rotated frame.
        when(touchState){
            TouchState.touchUp, TouchState.touchUpLong ->{
                canvas.save()
                canvas.rotate(90f,centerX,centerY)
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                // Rotations accumulate inside one save/restore pair: 90, then 180, then 270
                // degrees here.
                canvas.rotate(90f,centerX,centerY)
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                canvas.rotate(90f,centerX,centerY)
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                canvas.restore()
                canvas.save()
                canvas.scale(0.5f,0.5f,arrowRect.centerX(),arrowRect.centerY())
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                canvas.restore()
            }
            TouchState.touchDown, TouchState.touchDownLong ->{
                canvas.save()
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                canvas.rotate(90f,centerX,centerY)
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                // Accumulates to 270 degrees, the left pad, skipping 180, which is the pressed
                // down arrow drawn at half size below.
                canvas.rotate(180f,centerX,centerY)
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                canvas.restore()
                canvas.save()
                canvas.rotate(180f,centerX,centerY)
                canvas.scale(0.5f,0.5f,arrowRect.centerX(),arrowRect.centerY())
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                canvas.restore()
            }
            TouchState.touchLeft, TouchState.touchLeftLong ->{
                canvas.save()
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                canvas.rotate(90f,centerX,centerY)
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                canvas.rotate(90f,centerX,centerY)
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                canvas.restore()
                canvas.save()
                canvas.rotate(270f,centerX,centerY)
                canvas.scale(0.5f,0.5f,arrowRect.centerX(),arrowRect.centerY())
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                canvas.restore()
            }
            TouchState.touchRight, TouchState.touchRightLong ->{
                canvas.save()
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                // Jumps to 180 so the 90-degree right arrow is left for the half-size draw; the
                // next rotate reaches 270.
                canvas.rotate(180f,centerX,centerY)
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                canvas.rotate(90f,centerX,centerY)
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                canvas.restore()
                canvas.save()
                canvas.rotate(90f,centerX,centerY)
                canvas.scale(0.5f,0.5f,arrowRect.centerX(),arrowRect.centerY())
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                canvas.restore()
            }
            else ->{
                // No pad pressed (noTouch or a drag): all four arrows at full size.
                canvas.save()
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                canvas.rotate(90f,centerX,centerY)
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                canvas.rotate(90f,centerX,centerY)
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                canvas.rotate(90f,centerX,centerY)
                canvas.drawBitmap(arrowBitmap,bitmapMatrix,bitmapPaint)
                canvas.restore()
            }
        }
        // Without a listener, no steps are computed and no redraw loop starts.
        val listener = onMovingListener ?: return
        val moveXStep = Offset()
        val moveYStep = Offset()
        when(touchState){
            TouchState.touchSmallCircle ->{
                // The handle offset is scaled so the travel edge maps to maxDistance; an axis
                // offset under half a step rounds to zero.
                moveXStep.value = ((handleX - centerX)*maxDistance/radiusOut).roundToInt()
                moveYStep.value = ((handleY - centerY)*maxDistance/radiusOut).roundToInt()
            }
            TouchState.touchUp, TouchState.touchUpLong ->{
                moveXStep.value = 0
                // Screen Y grows downward, so up is -1.
                moveYStep.value = -1
            }
            TouchState.touchDown, TouchState.touchDownLong ->{
                moveXStep.value = 0
                moveYStep.value = 1
            }
            TouchState.touchLeft, TouchState.touchLeftLong ->{
                moveXStep.value = -1
                moveYStep.value = 0
            }
            TouchState.touchRight, TouchState.touchRightLong ->{
                moveXStep.value = 1
                moveYStep.value = 0
            }
            else -> return
        }
        // A zero step posts nothing and ends the redraw loop, so a dragged handle resting at the
        // centre stops notifying until it moves again.
        if(moveXStep.value !=0 || moveYStep.value !=0){
            // Posted rather than called, so the listener runs after this draw pass returns.
            val moveRunnable = MoveRunnable(listener, moveXStep, moveYStep)
            post(moveRunnable)
            // Continuous states keep redrawing so the listener is notified repeatedly
            if(touchState == TouchState.touchSmallCircle
                || touchState == TouchState.touchUpLong
                || touchState == TouchState.touchDownLong
                || touchState == TouchState.touchLeftLong
                || touchState == TouchState.touchRightLong){
                // Requests another frame whose onDraw posts another step; short pad states post
                // once per draw triggered by a touch.
                this@DirectionHandleView.invalidate()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpec = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpec = MeasureSpec.getSize(heightMeasureSpec)
        // Both sides ask for the smaller spec size; resolveSize keeps the spec size under EXACTLY,
        // so the view is only forced square when neither side is exact, e.g. AT_MOST 400x300
        // measures 300x300.
        val size = Math.min(widthSpec, heightSpec)
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = width/2f
        centerY = height/2f
        handleX = centerX
        handleY = centerY

        // For a 400x400 view: halfSize 200, radiusIn 25, radiusOut 75, rectGap 50, so upRect spans
        // x 150..250 and y 0..100, from the top edge down to the ring.
        val halfSize = Math.min(width, height).toFloat()/2f
        radiusIn = halfSize/8f
        radiusOut = 3*radiusIn

        // rectGap is half the space between the ring and the view edge; each pad is a 2*rectGap
        // square touching the ring.
        val rectGap = (halfSize - (radiusIn + radiusOut))/2

        upRect.set(centerX - rectGap, centerY - (radiusOut + radiusIn) - 2*rectGap,
            (centerX + rectGap), (centerY - (radiusOut + radiusIn)))
        downRect.set(centerX - rectGap, centerY + (radiusOut + radiusIn),
            centerX +rectGap, centerY + (radiusOut + radiusIn) + 2*rectGap)
        leftRect.set(centerX - (radiusOut + radiusIn) - 2*rectGap, centerY - rectGap,
                centerX - (radiusOut + radiusIn), centerY + rectGap)
        rightRect.set(centerX + (radiusOut + radiusIn), centerY - rectGap,
            centerX + (radiusOut + radiusIn) + 2*rectGap, centerY + rectGap)

        // The background is a rounded cross through the pads' outer edges: each quad bulges out to
        // a pad's outer edge, starting and ending pathQuadOffset (60 in the example) in from it,
        // and straight lines join neighbouring pads.
        val pathQuadOffset = rectGap*6/5
        backgroundPath.reset()
        backgroundPath.moveTo(upRect.left, upRect.top + pathQuadOffset)
        backgroundPath.quadTo(upRect.centerX(), upRect.top,  upRect.right, upRect.top + pathQuadOffset)
        backgroundPath.lineTo(rightRect.right - pathQuadOffset, rightRect.top)
        backgroundPath.quadTo(rightRect.right, rightRect.centerY(), rightRect.right - pathQuadOffset, rightRect.bottom)
        backgroundPath.lineTo(downRect.right, downRect.bottom - pathQuadOffset)
        backgroundPath.quadTo(downRect.centerX(), downRect.bottom, downRect.left, downRect.bottom - pathQuadOffset)
        backgroundPath.lineTo(leftRect.left + pathQuadOffset, leftRect.bottom)
        backgroundPath.quadTo(leftRect.left, leftRect.centerY(), leftRect.left + pathQuadOffset, leftRect.top)
        backgroundPath.close()

        // Rebuilt on each size change because its centre and radius depend on the size; two
        // colours with null positions spread evenly from centre to ring edge.
        innerCirclePaint.shader = RadialGradient(centerX, centerY, radiusOut + radiusIn,
            intArrayOf(
                ContextCompat.getColor(context, ColorIds.directionHandlerView_circleInColor_start),
                ContextCompat.getColor(context, ColorIds.directionHandlerView_circleInColor_end)
            ),
            null, Shader.TileMode.CLAMP)

        // arrowRect takes the inner half of upRect, nearest the ring: x 190..210, y 50..100 in the
        // example.
        val arrowXGap = rectGap/5f
        arrowRect.set(upRect.centerX() - arrowXGap, upRect.centerY(), upRect.centerX() + arrowXGap,
            upRect.centerY() + rectGap)

        bitmapMatrix.reset()
        // CENTER keeps the bitmap's aspect ratio and centres it in arrowRect.
        bitmapMatrix.setRectToRect(bitmapBounds, arrowRect, Matrix.ScaleToFit.CENTER)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A disabled view consumes nothing, so events fall through to other views.
        if(!isEnabled){
            return false
        }
        var result = false
        event?.run{
            val x = this.x
            val y = this.y
            when(this.actionMasked){
                MotionEvent.ACTION_DOWN ->{
                    // The handle's hit area is twice its radius (radius squared times 4), so with
                    // radiusIn 25 a press within 50 px of the handle centre starts a drag; it is
                    // tested before the pads.
                    val distanceSq = (y - handleY)*(y - handleY) + (x - handleX)*(x - handleX)
                    if(distanceSq < radiusIn*radiusIn*4){
                        result = true
                        touchState = TouchState.touchSmallCircle
                        moveHandle(x,y)
                    }else if(x <= leftRect.right && x >= leftRect.left
                        && y <= leftRect.bottom && y >= leftRect.top){
                        result = true
                        touchState = TouchState.touchLeft
                        // The pad state stays set until release; resetRunnable only fires if the
                        // press lasts 300 ms.
                        this@DirectionHandleView.postDelayed(resetRunnable, 300)
                    }else if(x <= upRect.right && x >= upRect.left
                        && y <= upRect.bottom && y >= upRect.top){
                        result = true
                        touchState = TouchState.touchUp
                        this@DirectionHandleView.postDelayed(resetRunnable, 300)
                    }else if(x <= downRect.right && x >= downRect.left
                        && y <= downRect.bottom && y >= downRect.top){
                        result = true
                        touchState = TouchState.touchDown
                        this@DirectionHandleView.postDelayed(resetRunnable, 300)
                    }else if(x <= rightRect.right && x >= rightRect.left
                        && y <= rightRect.bottom && y >= rightRect.top){
                        result = true
                        touchState = TouchState.touchRight
                        this@DirectionHandleView.postDelayed(resetRunnable, 300)
                    }
                    if(result){
                        // Once the gesture is claimed, the parent is asked not to intercept, so a
                        // scrolling parent cannot take it mid-drag.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->{
                    // Release returns the handle to the centre and clears the state, so the next
                    // onDraw posts no step; the pending pad task is dropped and the listener is
                    // invoked with no arguments.
                    handleX = centerX
                    handleY = centerY
                    touchState = TouchState.noTouch
                    this@DirectionHandleView.removeCallbacks(resetRunnable)
                    onMovingListener?.invoke()
                    result = true
                }
                MotionEvent.ACTION_MOVE ->{
                    // Only a drag that began on the handle follows the finger; moves during a pad
                    // press are not consumed.
                    if(touchState == TouchState.touchSmallCircle){
                        moveHandle(x,y)
                        result = true
                    }else{
                        result = false
                    }
                }
            }
        }
        // Redraws only when the event was consumed; that onDraw is what posts the step.
        if(result){
            this@DirectionHandleView.invalidate()
        }
        return result
    }
}
