/*
 * Draws its text in a vertical gradient from a start colour to an end colour, or in the start
 * colour alone; each setter stores its part and reapplies the look, so they may be called in
 * either order.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A label drawn in a top-to-bottom gradient between two colours, or in the first colour alone
 * when the gradient is off.
 */
public class SkinCompatGradientTextView extends AppCompatTextView {
    private int startColorRes;
    private int endColorRes;
    private boolean useGradient;

    public SkinCompatGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGradientColorRes(int startColorRes, int endColorRes) {
        this.startColorRes = startColorRes;
        this.endColorRes = endColorRes;
        applyGradient();
    }

    public void setUseGradientResId(int boolRes) {
        useGradient = getResources().getBoolean(boolRes);
        applyGradient();
    }

    /**
     * Nothing is applied until a start colour is set. The start colour is also the text colour, so
     * removing the shader leaves plain start-coloured text. At text size 48 px the gradient spans
     * y 0 to 48, and CLAMP keeps the end colour below that.
     */
    private void applyGradient() {
        if (startColorRes == 0) return;
        int start = ContextCompat.getColor(getContext(), startColorRes);
        setTextColor(start);
        getPaint().setShader(useGradient && endColorRes != 0
                ? new LinearGradient(0, 0, 0, getTextSize(), start, ContextCompat.getColor(getContext(), endColorRes), Shader.TileMode.CLAMP)
                : null);
        invalidate();
    }
}
