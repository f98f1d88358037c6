package com.normedor.booster.music.equalizer.sound.speaker;

/**
 * A panel of the main list that follows the audio effects' state.
 */
public interface VoiceValueBinder {
    /**
     * The effects became available or not.
     */
    default void updateVoiceImages() {
    }

    /**
     * The effects were turned on or off.
     */
    default void refreshEnabledState() {
    }
}
