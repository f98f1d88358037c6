/*
 * Holds a manager and a purchase so that their handling can be posted as a Runnable; run calls
 * handleSubscriptionPurchase with them on whatever thread executes it.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import com.billing.pay.BillingPayManager;

/** A purchase was acknowledged: the product is held now. */
public class AcknowledgedTask implements Runnable {
    private final BillingPayManager manager;
    private final w5 purchase;

    public AcknowledgedTask(BillingPayManager manager, w5 purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        manager.handleSubscriptionPurchase(purchase);
    }
}
