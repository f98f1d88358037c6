/*
 * Passes the enabled check straight through to AvailabilityChecker.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

public class EqStateHelper {
    public static boolean isEnabled() {
        return AvailabilityChecker.isEnabled();
    }
}
