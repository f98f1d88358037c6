/*
 * Stand-in for the Play Billing library as the app's obfuscated build names it. Billing is a
 * service that is not rebuilt here: this client answers unpaid (see q5).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import java.util.concurrent.Callable;

/** Acknowledges a purchase with the client and tells the listener. */
public class v6 implements Callable<Void> {
    private final q5 client;
    private final n5 params;
    private final AcknowledgeResponseCallback listener;

    public v6(q5 client, n5 params, AcknowledgeResponseCallback listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.a(client.settle(params.a));
        return null;
    }
}
