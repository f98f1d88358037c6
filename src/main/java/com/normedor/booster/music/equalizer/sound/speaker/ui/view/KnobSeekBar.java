/*
 * Keeps a float value and draws it as a 270-degree arc plus a rotated mark, turning each touch
 * gesture into either a click or a drag measured from where the finger went down. A drag starts
 * only once the finger has moved further than the system touch slop. It then reports rounded
 * values to the changing listener on every move and to the changed listener on release. The on
 * flag and the enabled state only choose the arc's colour.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.normedor.booster.music.equalizer.sound.speaker.ValueListener;

/**
 * A rotary knob from 0 to 100: a tap reports a click, a vertical drag sets the value (up raises
 * it) and turns the knob on. The outer arc shows the value, the inner mark turns by fgAngle. Grey
 * while off or disabled.
 */
public class KnobSeekBar extends View {
    public static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final int touchSlop;
    /**
     * A float, so values between whole steps can be set and drawn; listeners always receive
     * Math.round of it.
     */
    private float progress;
    /**
     * Extra rotation added to the mark on top of the angle that comes from the value.
     */
    private float fgAngle;
    private boolean on = true;
    /**
     * Set through setUntouchAble; while it is true, every touch is refused.
     */
    private boolean untouchable;
    /** Whether the value is animated when the effects are switched. */
    public boolean animatable = true;
    private ValueListener<Boolean> onClickCallBack;
    private ValueListener<Integer> onChangingListener;
    private ValueListener<Integer> onChangedListener;
    /**
     * State of the current gesture: where it began, the value at that moment, and whether it has
     * become a drag.
     */
    private float downY;
    private float downProgress;
    private boolean dragging;

    public KnobSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled for the screen density; moves up to this distance still count as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(8);
        trackPaint.setColor(0xFF3A3D4A);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8);
        knobPaint.setColor(0xFF262833);
        markPaint.setStrokeWidth(6);
        markPaint.setColor(0xFFFFFFFF);
        updateColors();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getFgAngle() {
        return fgAngle;
    }

    public void setFgAngle(float fgAngle) {
        this.fgAngle = fgAngle;
        invalidate();
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        updateColors();
    }

    public void setUntouchAble(boolean untouchable) {
        this.untouchable = untouchable;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateColors();
    }

    public void setOnClickCallBack(ValueListener<Boolean> listener) {
        onClickCallBack = listener;
    }

    public void setOnChangingListener(ValueListener<Integer> listener) {
        onChangingListener = listener;
    }

    public void setOnChangedListener(ValueListener<Integer> listener) {
        onChangedListener = listener;
    }

    private void updateColors() {
        // Only the value arc changes colour; the track, knob and mark keep theirs.
        arcPaint.setColor(on && isEnabled() ? 0xFF8F7BFF : 0xFF777777);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the 8 px stroke width so the arcs are not cut off at the view's edge.
        float radius = Math.min(cx, cy) - 8;
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Angles run clockwise from the right, so 135 starts the track at the lower left and a
        // 270-degree sweep ends it at the lower right, leaving a gap at the bottom.
        canvas.drawArc(arcBounds, 135, 270, false, trackPaint);
        // The sweep is in proportion to the value: 50 sweeps 135 degrees.
        canvas.drawArc(arcBounds, 135, 270 * progress / MAX, false, arcPaint);
        canvas.drawCircle(cx, cy, radius * 0.75f, knobPaint);
        canvas.save();
        // With fgAngle at 0, the mark points at the arc's start for 0 (rotation -135), straight up
        // for 50, and at the arc's end for 100 (+135).
        canvas.rotate(fgAngle + 270 * progress / MAX - 135, cx, cy);
        canvas.drawLine(cx, cy - radius * 0.7f, cx, cy - radius * 0.35f, markPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || untouchable) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downProgress = progress;
                dragging = false;
                // Stops a scrolling parent from taking over the gesture while the knob handles it.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once a drag has started, every later move counts, even back inside the slop.
                if (dragging || Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    setOn(true);
                    setProgress(valueAt(event.getY()));
                    if (onChangingListener != null) onChangingListener.onValue(Math.round(progress));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    setProgress(valueAt(event.getY()));
                    if (onChangedListener != null) onChangedListener.onValue(Math.round(progress));
                } else if (onClickCallBack != null) {
                    onClickCallBack.onValue(true);
                }
                return true;
            default:
                // Other actions, including cancel, are consumed without any change.
                return true;
        }
    }

    private float valueAt(float y) {
        // Moving up raises the value by the distance as a share of the view height, measured from
        // the value at touch-down, and the result is clamped to 0..100. For example, a height of
        // 200, a start of 30 and a move of 50 px up give 30 + 50 * 100 / 200 = 55. The height is
        // taken as at least 1 so the division never divides by zero.
        return Math.max(0, Math.min(MAX, downProgress + (downY - y) * MAX / Math.max(getHeight(), 1)));
    }
}
