/*
 * Stand-in for the Play Billing library as the app's obfuscated build names it. Billing is a
 * service that is not rebuilt here: this client answers unpaid (see q5).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

/** The client's fixed results, by the store's response codes. */
public class l6 {
    public static final t5 l = new t5(0);
    public static final t5 m = new t5(-1);
    public static final t5 i = new t5(-2);
    public static final t5 b = new t5(-2);
    public static final t5 n = new t5(-3);
    public static final t5 c = new t5(3);
    public static final t5 j = new t5(5);
    public static final t5 k = new t5(6);
    public static final t5 o = new t5(8);
}
