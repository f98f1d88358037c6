package com.normedor.booster.music.equalizer.sound.speaker;

/**
 * The app's skin; the theme name decides where the spectrum bars sit.
 */
public class ThemeManager {
    public static final ThemeManager instance = new ThemeManager();

    public String getThemeName() {
        return PreferenceUtils.get(VBEQApplication.instance).getString("THEME", "default");
    }
}
