package com.normedor.booster.music.equalizer.sound.speaker;

import com.billing.pay.BillingPayManager;

/** A purchase was consumed: the product can be bought again. */
public class ConsumedTask implements Runnable {
    private final BillingPayManager manager;
    private final w5 purchase;

    public ConsumedTask(BillingPayManager manager, w5 purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        manager.consumePurchase(purchase);
    }
}
