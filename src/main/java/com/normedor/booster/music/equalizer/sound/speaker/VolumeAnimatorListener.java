package com.normedor.booster.music.equalizer.sound.speaker;

import android.animation.Animator;

import com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder.RVVHolder_VB;

/**
 * The volume buttons and slider take no input while the slider animates to a new value.
 */
public class VolumeAnimatorListener extends SimpleAnimatorListener {
    private final RVVHolder_VB holder;

    public VolumeAnimatorListener(RVVHolder_VB holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        RVVHolder_VB.setVoiceButtonsClickable(holder, false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        RVVHolder_VB.setVoiceButtonsClickable(holder, true);
    }
}
