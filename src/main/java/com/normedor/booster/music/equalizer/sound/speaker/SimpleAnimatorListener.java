/*
 * An empty AnimatorListenerAdapter subclass; subclasses override only the callbacks they need.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.animation.AnimatorListenerAdapter;

public class SimpleAnimatorListener extends AnimatorListenerAdapter {
}
