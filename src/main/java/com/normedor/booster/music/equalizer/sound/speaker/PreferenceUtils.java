/*
 * Reads and writes the app's settings in the private "settings" preferences file; each put method
 * opens its own editor and applies just one value.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in one SharedPreferences file.
 */
public class PreferenceUtils {
    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * apply() updates memory at once and writes to disk in the background, so a read right after
     * sees the value even before it is saved.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        get(context).edit().putInt(key, value).apply();
    }
}
