/*
 * An AppCompatImageView that only forwards context and attributes, adding no behaviour of its own.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SkinTintImageView extends AppCompatImageView {
    public SkinTintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
