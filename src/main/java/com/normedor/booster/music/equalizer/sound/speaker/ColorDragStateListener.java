/*
 * Connects a Boolean value listener to one customize fragment. Only a false value acts: it sends
 * the adapter's getColorsCircular result to the fragment's previewColors.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import com.normedor.booster.music.equalizer.sound.speaker.ui.fragment.EdgeLightingCustomizeColorFragment;

public class ColorDragStateListener implements ValueListener<Boolean> {
    private final EdgeLightingCustomizeColorFragment target;

    public ColorDragStateListener(EdgeLightingCustomizeColorFragment target) {
        this.target = target;
    }

    /** A drag that ended shows the new order on the border. */
    @Override
    public void onValue(Boolean dragging) {
        // The call is also skipped while the fragment has no adapter yet, so an early false does
        // nothing.
        if (!dragging && target.colorAdapter != null) {
            target.previewColors(0, target.colorAdapter.getColorsCircular());
        }
    }
}
