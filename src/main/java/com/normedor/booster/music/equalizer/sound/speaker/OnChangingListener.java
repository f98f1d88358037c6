/*
 * Adapts a ValueListener to the volume panel, forwarding each value seen during a drag unchanged
 * to the holder's onVolumeSlideChanging.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder.RVVHolder_VB;

/**
 * The volume slider is being dragged.
 */
public class OnChangingListener implements ValueListener<Integer> {
    private final RVVHolder_VB holder;

    public OnChangingListener(RVVHolder_VB holder) {
        this.holder = holder;
    }

    @Override
    public void onValue(Integer value) {
        holder.onVolumeSlideChanging(value);
    }
}
