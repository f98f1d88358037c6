/*
 * Stand-in for the Play Billing library as the app's obfuscated build names it. Billing is a
 * service that is not rebuilt here: this client answers unpaid (see q5).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.app.Activity;

/** The billing client. */
public abstract class p5 {
    /** Connected and ready. */
    public abstract boolean a();

    /** Starts a purchase flow. */
    public abstract t5 b(Activity activity, s5 params);

    /** The purchases held of a product type. */
    public abstract w5.a c(String type);

    /** Queries product details. */
    public abstract void d(z5 params, SkuDetailsResponseCallback listener);

    /** Sets who hears purchase-flow results. */
    public abstract void e(x5 listener);

    /** Connects; the listener hears the outcome. */
    public abstract void f(r5 listener);
}
