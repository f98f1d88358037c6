/*
 * Reports whether this app may draw over other apps, using the system's overlay permission check.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.content.Context;
import android.provider.Settings;

public class OverlayPermissionUtils {
    public static boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
