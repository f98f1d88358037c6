/*
 * Makes a knob untouchable when an animation starts and touchable again when it ends.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.animation.Animator;

import com.normedor.booster.music.equalizer.sound.speaker.ui.view.KnobSeekBar;
import com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder.RVVHolder_EQ;

/**
 * A knob takes no touches while its value animates.
 */
public class KnobProgressAnimatorListener extends SimpleAnimatorListener {
    private final KnobSeekBar knob;

    public KnobProgressAnimatorListener(RVVHolder_EQ holder, KnobSeekBar knob) {
        this.knob = knob;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        knob.setUntouchAble(true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also follows a cancel, so a cancelled animation still unlocks the knob.
        knob.setUntouchAble(false);
    }
}
