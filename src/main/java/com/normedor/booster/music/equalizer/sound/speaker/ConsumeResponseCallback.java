/*
 * Binds a manager to one purchase for a later consume response. a passes the result and purchase
 * token it receives, together with that purchase, to onConsumeResponse.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import com.billing.pay.BillingPayManager;

public class ConsumeResponseCallback {
    private final BillingPayManager manager;
    private final w5 purchase;

    public ConsumeResponseCallback(BillingPayManager manager, w5 purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    public void a(t5 result, String purchaseToken) {
        manager.onConsumeResponse(purchase, result, purchaseToken);
    }
}
