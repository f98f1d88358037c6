package com.normedor.booster.music.equalizer.sound.speaker;

import android.content.Context;

/**
 * The edge-lighting switches: the feature itself (on while its screen has turned it on) and the
 * light band in the notification (pref SPKEY_enable).
 */
public class EdgeLightingSettings {
    public static boolean isEnabled(Context context) {
        return PreferenceUtils.get(context).getBoolean("SPKEY_enable", true);
    }

    public static boolean isActive(Context context) {
        return PreferenceUtils.get(context).getBoolean("SPKEY_active", false);
    }

    public static void setActive(Context context, boolean active) {
        PreferenceUtils.putBoolean(context, "SPKEY_active", active);
    }
}
