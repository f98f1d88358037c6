/*
 * A callback without arguments; ColorAddListener implements it to open the colour picker.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

public interface ColorAddCallback {
    void onCallback();
}
