/*
 * Forwards each outcome of the picker to its own method on the fragment. A chosen colour goes to
 * onColorPicked as an int, and a dismissal goes to onColorPickerCancel.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import com.normedor.booster.music.equalizer.sound.speaker.ui.fragment.EdgeLightingCustomizeColorFragment;

/**
 * Hands the colour picker's answer to the customize fragment.
 */
public class ColorPickedListener {
    private final EdgeLightingCustomizeColorFragment target;

    public ColorPickedListener(EdgeLightingCustomizeColorFragment target) {
        this.target = target;
    }

    public void onColorPicked(int color) {
        target.onColorPicked(color);
    }

    public void onCancel() {
        target.onColorPickerCancel();
    }
}
