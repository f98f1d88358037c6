/*
 * Adapts a ColorSelectCallback to the exclusive-color fragment, handing each callback's type and
 * position unchanged to its onColorSelected.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import com.normedor.booster.music.equalizer.sound.speaker.ui.fragment.EdgeLightingExclusiveColorFragment;

public class OnColorSelectedListener implements ColorSelectCallback<Integer, Integer> {
    private final EdgeLightingExclusiveColorFragment target;

    public OnColorSelectedListener(EdgeLightingExclusiveColorFragment target) {
        this.target = target;
    }

    @Override
    public void onCallback(Integer type, Integer position) {
        target.onColorSelected(type, position);
    }
}
