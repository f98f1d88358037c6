package com.normedor.booster.music.equalizer.sound.speaker;

import com.billing.pay.BillingPayManager;

/** Reads what the user owns again and brings the local state in line. */
public class StartReconnectTask implements Runnable {
    private final BillingPayManager manager;

    public StartReconnectTask(BillingPayManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.queryPurchases();
    }
}
