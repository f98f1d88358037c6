/*
 * An empty view whose width can be set in pixels from a dimension resource.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * An empty view that holds a width from a dimension resource.
 */
public class SkinCompatSizeView extends View {
    public SkinCompatSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs layout params already set, as when the view sits in a parent; setLayoutParams then
     * asks for a new layout at the new width.
     */
    public void setPlaceHolderWidthRes(int dimenRes) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = getResources().getDimensionPixelSize(dimenRes);
        setLayoutParams(params);
    }
}
