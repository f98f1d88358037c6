/*
 * Stand-in for the Play Billing library as the app's obfuscated build names it. Billing is a
 * service that is not rebuilt here: this client answers unpaid (see q5).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import java.util.List;

/** Hears the purchases a purchase flow ended with. */
public interface x5 {
    void onPurchasesUpdated(t5 result, List<w5> purchases);
}
