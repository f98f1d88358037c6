package com.normedor.booster.music.equalizer.sound.speaker;

/**
 * PreferenceUtils under the name the rating dialog uses.
 */
public class PrefsUtils extends PreferenceUtils {
}
