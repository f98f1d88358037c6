package com.normedor.booster.music.equalizer.sound.speaker;

/**
 * The audio effects' state, kept up to date by MainActivity.
 */
public class AvailabilityChecker {
    /** The effects on the output mix could be created. */
    public static volatile boolean available;
    /** A music player is playing. */
    public static volatile boolean active;

    public static boolean isAvailable() {
        return available;
    }

    public static boolean isEnabled() {
        return available;
    }

    public static boolean isActive() {
        return active;
    }
}
