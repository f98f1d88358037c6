/*
 * Stand-in for the Play Billing library as the app's obfuscated build names it. Billing is a
 * service that is not rebuilt here: this client answers unpaid (see q5).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import java.util.concurrent.Callable;

/** Consumes a purchase with the client and tells the listener. */
public class u6 implements Callable<Void> {
    private final q5 client;
    private final u5 params;
    private final ConsumeResponseCallback listener;

    public u6(q5 client, u5 params, ConsumeResponseCallback listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.a(client.settle(params.a), params.a);
        return null;
    }
}
