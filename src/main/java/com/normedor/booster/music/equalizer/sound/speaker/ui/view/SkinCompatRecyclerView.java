/*
 * A RecyclerView that only forwards context and attributes to the platform constructor, adding no
 * behaviour.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SkinCompatRecyclerView extends RecyclerView {
    public SkinCompatRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
