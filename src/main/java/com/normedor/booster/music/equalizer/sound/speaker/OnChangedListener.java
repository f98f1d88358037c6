/*
 * Adapts a ValueListener to the volume panel, forwarding each released value unchanged to the
 * holder's onVolumeSlide.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder.RVVHolder_VB;

/**
 * The volume slider was released.
 */
public class OnChangedListener implements ValueListener<Integer> {
    private final RVVHolder_VB holder;

    public OnChangedListener(RVVHolder_VB holder) {
        this.holder = holder;
    }

    @Override
    public void onValue(Integer value) {
        holder.onVolumeSlide(value);
    }
}
