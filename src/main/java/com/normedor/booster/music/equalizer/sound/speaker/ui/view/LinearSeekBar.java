/*
 * Reads its range once from android:max and draws a track with a filled part whose length follows
 * the value; the direction is chosen from the current size on every draw and every touch. A touch
 * sets the value straight from the finger's position rather than moving it from where it was.
 * switchOn and the enabled state only choose the fill colour, and a change to switchOn shows only
 * after updateAppearance or setEnabled runs.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.normedor.booster.music.equalizer.sound.speaker.ValueListener;

/**
 * A drag bar from 0 to android:max (100 by default). It fills along its longer side: left to right
 * when wide, bottom to top when tall. A drag reports the changing value, the release the changed
 * one.
 */
public class LinearSeekBar extends View {
    private static final int TRACK_COLOR = 0xFF3A3D4A;
    private static final int ON_COLOR = 0xFF8F7BFF;
    private static final int OFF_COLOR = 0xFF777777;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int maxProgress;
    private float progress;
    private boolean unseek;
    /** The band switch; off draws the bar grey. */
    public boolean switchOn = true;
    private ValueListener<Integer> onChangingListener;
    private ValueListener<Integer> onChangedListener;

    public LinearSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max});
        // Only android:max is read from the layout; when it is absent, the range is 0..100.
        maxProgress = a.getInt(0, 100);
        a.recycle();
        trackPaint.setColor(TRACK_COLOR);
        updateAppearance();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /** A bar that is unseek ignores touches. */
    public void setUnseek(boolean unseek) {
        this.unseek = unseek;
    }

    public void setOnChangingListener(ValueListener<Integer> listener) {
        onChangingListener = listener;
    }

    public void setOnChangedListener(ValueListener<Integer> listener) {
        onChangedListener = listener;
    }

    public void updateAppearance() {
        progressPaint.setColor(switchOn && isEnabled() ? ON_COLOR : OFF_COLOR);
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateAppearance();
    }

    private boolean isVertical() {
        // A square view counts as horizontal.
        return getHeight() > getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill stays within the bar even when progress is out of range, and a max of 0 draws
        // no fill.
        float fraction = maxProgress == 0 ? 0 : Math.max(0, Math.min(1, progress / maxProgress));
        canvas.drawRect(0, 0, getWidth(), getHeight(), trackPaint);
        if (isVertical()) {
            // The vertical fill is anchored at the bottom edge.
            canvas.drawRect(0, getHeight() * (1 - fraction), getWidth(), getHeight(), progressPaint);
        } else {
            canvas.drawRect(0, 0, getWidth() * fraction, getHeight(), progressPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the bar is unseek or disabled, touches are refused and pass on to other views.
        if (!isEnabled() || unseek) {
            return false;
        }
        // The position becomes a share of the bar's length, inverted when vertical so the bottom
        // is 0. For example, x = 150 on a 300 px wide bar with max 100 gives 50, and y = 50 on a
        // 200 px tall bar gives 75.
        float fraction = isVertical() ? 1 - event.getY() / getHeight() : event.getX() / getWidth();
        // Touches beyond the ends are clamped, so dragging past them holds the value at 0 or at
        // the max.
        int value = Math.round(Math.max(0, Math.min(1, fraction)) * maxProgress);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No break here: a press falls through to the move case, so it sets the value and
                // reports it as changing at once.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                setProgress(value);
                if (onChangingListener != null) onChangingListener.onValue(value);
                return true;
            case MotionEvent.ACTION_UP:
                setProgress(value);
                if (onChangedListener != null) onChangedListener.onValue(value);
                return true;
            default:
                return true;
        }
    }
}
