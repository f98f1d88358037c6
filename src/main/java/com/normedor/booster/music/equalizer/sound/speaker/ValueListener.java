/*
 * A callback that receives a single value of type T.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

public interface ValueListener<T> {
    void onValue(T value);
}
