/*
 * Stand-in for the Play Billing library as the app's obfuscated build names it. Billing is a
 * service that is not rebuilt here: this client answers unpaid (see q5).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

/** A billing result: its response code (a). */
public class t5 {
    public final int a;

    public t5(int code) {
        a = code;
    }
}
