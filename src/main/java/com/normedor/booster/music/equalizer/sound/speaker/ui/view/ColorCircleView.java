/*
 * Draws a white disc, then a smaller disc of the chosen colour on top of it, both centred in the
 * view.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A colour swatch: a filled circle inside a white ring.
 */
public class ColorCircleView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setColor(0xFFFFFFFF);
    }

    public void setCenterColor(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring fits the shorter side and the centre takes 80% of its radius; a 100 by 60 view
        // gives a radius of 30, a centre of 24 and a 6 px white rim.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ringPaint);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * 0.8f, centerPaint);
    }
}
