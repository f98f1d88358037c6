package com.normedor.booster.music.equalizer.sound.speaker;

import com.billing.pay.BillingPayManager;

/** Connects the billing client; the manager hears when it is set up. */
public class EnsureConnectedTask implements Runnable {
    private final BillingPayManager manager;

    public EnsureConnectedTask(BillingPayManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.client.f(manager);
    }
}
