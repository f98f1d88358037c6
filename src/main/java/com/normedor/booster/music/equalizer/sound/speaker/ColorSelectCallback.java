/*
 * A generic two-argument callback; the colour listeners pass a colour and then its position.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

public interface ColorSelectCallback<A, B> {
    void onCallback(A first, B second);
}
