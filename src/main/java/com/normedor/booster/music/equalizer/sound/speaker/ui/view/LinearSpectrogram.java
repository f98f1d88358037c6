/*
 * Draws three layers from the bottom up on every pass: the background over the whole view, the
 * level from its top edge down to the bottom, and a thin mark just above the level. Each layer
 * uses its drawable when one is set and a flat colour otherwise. Setting drawables or the
 * thickness does not redraw the view, so refresh is needed to show them.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A level bar of 0 to 17 steps, filled from the bottom: a background, the level, and a top mark of
 * the set thickness at the level. Drawables may be set; plain colours stand in for them.
 */
public class LinearSpectrogram extends View {
    public static final int MAX = 17;

    private final Paint paint = new Paint();
    private Drawable background;
    private Drawable progressDrawable;
    private Drawable topMost;
    private int thickness = 6;
    private float progress;

    public LinearSpectrogram(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public int getMaxProgress() {
        return MAX;
    }

    public void setBGResource(int resId) {
        background = ContextCompat.getDrawable(getContext(), resId);
    }

    public void setProgressResource(int resId) {
        progressDrawable = ContextCompat.getDrawable(getContext(), resId);
    }

    public void setTopMostResource(int resId) {
        topMost = ContextCompat.getDrawable(getContext(), resId);
    }

    public void setThicknessRes(int dimenRes) {
        // Stored in pixels, taken from the dimension resource.
        thickness = getResources().getDimensionPixelSize(dimenRes);
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The level is clamped to 0..17 and turned into a y edge; for example, a height of 170 and
        // a level of 8.5 give 85.
        int top = Math.round(h * (1 - Math.max(0, Math.min(MAX, progress)) / MAX));
        draw(canvas, background, 0xFF262833, 0, 0, w, h);
        // The fallback level colour is brighter when the view is selected and grey when it is
        // disabled.
        int level = isEnabled() ? (isSelected() ? 0xFF8F7BFF : 0xFF6A5CC0) : 0xFF555555;
        draw(canvas, progressDrawable, level, 0, top, w, h);
        // The mark fills the thickness just above the level and is cut off at the view's top.
        draw(canvas, topMost, 0xFFFFFFFF, 0, Math.max(0, top - thickness), w, top);
    }

    private void draw(Canvas canvas, Drawable drawable, int color, int left, int top, int right, int bottom) {
        if (drawable != null) {
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        } else {
            paint.setColor(color);
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}
