/*
 * Locks a band's seek bar when its value animation starts. When the animation ends, it unlocks the
 * bar only if the equalizer is on.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.animation.Animator;

import com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder.VHolder_eqParameter;

/**
 * A band bar takes no drags while its value animates.
 */
public class ProgressAnimListener extends SimpleAnimatorListener {
    private final VHolder_eqParameter holder;

    public ProgressAnimListener(VHolder_eqParameter holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        holder.lsb_parameter.setUnseek(true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The lock is restored from the equalizer state rather than cleared, so a disabled
        // equalizer's bars stay locked; onAnimationEnd also runs after a cancel.
        holder.lsb_parameter.setUnseek(!EqStateHelper.isEnabled());
    }
}
