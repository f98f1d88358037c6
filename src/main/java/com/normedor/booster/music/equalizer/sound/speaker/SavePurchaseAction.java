package com.normedor.booster.music.equalizer.sound.speaker;

import com.billing.pay.BillingPayManager;

/**
 * Ends the waiting flow with the saved purchase. Its callers pass the outcome first (a failed
 * acknowledge saves with false) and true for an acknowledge, false for a consume: a consumed
 * purchase with no flow waiting also goes to the purchase listener.
 */
public class SavePurchaseAction implements Runnable {
    private final BillingPayManager manager;
    private final w5 purchase;
    private final boolean delay;
    private final boolean success;

    public SavePurchaseAction(BillingPayManager manager, w5 purchase, boolean delay, boolean success) {
        this.manager = manager;
        this.purchase = purchase;
        this.delay = delay;
        this.success = success;
    }

    @Override
    public void run() {
        manager.finishPendingPurchase(purchase, delay, !success);
    }
}
