/*
 * Stand-in for the Play Billing library as the app's obfuscated build names it. Billing is a
 * service that is not rebuilt here: this client answers unpaid (see q5).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

/** An acknowledge request: the purchase token (a). */
public class n5 {
    public String a;

    public n5(Object unused) {
    }
}
