/*
 * Carries a manager and one purchase into a later response: when a is called with its result, it
 * passes both on to the manager's onPurchaseAcknowledged.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import com.billing.pay.BillingPayManager;

public class AcknowledgeResponseCallback {
    private final BillingPayManager manager;
    private final w5 purchase;

    public AcknowledgeResponseCallback(BillingPayManager manager, w5 purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    public void a(t5 result) {
        manager.onPurchaseAcknowledged(purchase, result);
    }
}
