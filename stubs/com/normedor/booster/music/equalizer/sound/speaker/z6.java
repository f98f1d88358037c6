/*
 * Stand-in for the Play Billing library as the app's obfuscated build names it. Billing is a
 * service that is not rebuilt here: this client answers unpaid (see q5).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

/** Tells an acknowledge listener that the request timed out. */
public class z6 implements Runnable {
    private final AcknowledgeResponseCallback listener;

    public z6(AcknowledgeResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(l6.n);
    }
}
