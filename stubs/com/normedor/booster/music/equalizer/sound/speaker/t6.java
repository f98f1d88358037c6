/*
 * Stand-in for the Play Billing library as the app's obfuscated build names it. Billing is a
 * service that is not rebuilt here: this client answers unpaid (see q5).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

/** Tells a consume listener that the request timed out. */
public class t6 implements Runnable {
    private final ConsumeResponseCallback listener;
    private final u5 params;

    public t6(ConsumeResponseCallback listener, u5 params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.a(l6.n, params.a);
    }
}
