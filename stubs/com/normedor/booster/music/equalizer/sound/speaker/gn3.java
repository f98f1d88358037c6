/*
 * Stand-in for the Play Billing library as the app's obfuscated build names it. Billing is a
 * service that is not rebuilt here: this client answers unpaid (see q5).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.util.Log;

/** The library's log: d debug, g warning. */
public class gn3 {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void g(String tag, String message) {
        Log.w(tag, message);
    }
}
