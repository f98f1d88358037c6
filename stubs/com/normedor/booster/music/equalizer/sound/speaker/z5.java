/*
 * Stand-in for the Play Billing library as the app's obfuscated build names it. Billing is a
 * service that is not rebuilt here: this client answers unpaid (see q5).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import java.util.List;

/** A details query: product type (a) and ids (b). */
public class z5 {
    public String a;
    public List<String> b;
}
