package com.normedor.booster.music.equalizer.sound.speaker;

public interface ColorAddCallback {
    void onCallback();

    /** The save prompt's name for the same call. */
    default void onSave() {
        onCallback();
    }
}
