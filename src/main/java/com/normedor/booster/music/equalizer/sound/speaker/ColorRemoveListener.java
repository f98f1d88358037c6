/*
 * Receives a colour and its position through ColorSelectCallback and asks the customize fragment
 * to delete it through onColorDeleted.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import com.normedor.booster.music.equalizer.sound.speaker.ui.fragment.EdgeLightingCustomizeColorFragment;

public class ColorRemoveListener implements ColorSelectCallback<Integer, Integer> {
    private final EdgeLightingCustomizeColorFragment target;

    public ColorRemoveListener(EdgeLightingCustomizeColorFragment target) {
        this.target = target;
    }

    @Override
    public void onCallback(Integer color, Integer position) {
        target.onColorDeleted(color, position);
    }
}
