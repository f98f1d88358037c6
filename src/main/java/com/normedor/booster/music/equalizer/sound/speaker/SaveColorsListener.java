package com.normedor.booster.music.equalizer.sound.speaker;

import com.normedor.booster.music.equalizer.sound.speaker.ui.fragment.EdgeLightingCustomizeColorFragment;

public class SaveColorsListener implements ColorAddCallback {
    private final EdgeLightingCustomizeColorFragment target;

    public SaveColorsListener(EdgeLightingCustomizeColorFragment target) {
        this.target = target;
    }

    /** Save in the save prompt: saves the list and leaves edit mode. */
    @Override
    public void onCallback() {
        target.applyCurrentColors();
        if (target.ivEditDone.isSelected()) {
            target.toggleEditMode();
        }
    }
}
