/*
 * Holds one customize fragment and forwards the no-argument callback to it, so whatever fires the
 * callback acts on that fragment's picker.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import com.normedor.booster.music.equalizer.sound.speaker.ui.fragment.EdgeLightingCustomizeColorFragment;

public class ColorAddListener implements ColorAddCallback {
    private final EdgeLightingCustomizeColorFragment target;

    public ColorAddListener(EdgeLightingCustomizeColorFragment target) {
        this.target = target;
    }

    /** The add tile opens the colour picker. */
    @Override
    public void onCallback() {
        target.openColorPicker();
    }
}
