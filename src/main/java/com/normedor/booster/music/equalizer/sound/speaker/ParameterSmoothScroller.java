/*
 * A LinearSmoothScroller whose time per pixel is three times the default, with horizontal targets
 * aligned to the start edge.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder.RVVHolder_EQ;

/**
 * Scrolls the band list slowly, with the target band at the start.
 */
public class ParameterSmoothScroller extends LinearSmoothScroller {
    public ParameterSmoothScroller(RVVHolder_EQ holder, Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // A larger time per pixel means a slower scroll: a distance that took 100 ms now takes 300
        // ms.
        return 3 * super.calculateSpeedPerPixel(displayMetrics);
    }
}
