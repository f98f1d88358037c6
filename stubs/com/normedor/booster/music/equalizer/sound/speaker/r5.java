/*
 * Stand-in for the Play Billing library as the app's obfuscated build names it. Billing is a
 * service that is not rebuilt here: this client answers unpaid (see q5).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

/** Hears how connecting went: set up with a result, or the connection lost. */
public interface r5 {
    void restorePurchases(t5 result);

    void ensureConnected();
}
