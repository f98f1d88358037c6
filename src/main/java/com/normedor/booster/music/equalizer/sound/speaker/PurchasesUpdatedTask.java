/*
 * A Runnable that holds a manager and a purchase list and calls processPurchaseList when run. The
 * work happens on whatever thread runs the task, not on the thread that created it.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import com.billing.pay.BillingPayManager;

import java.util.List;
/** Checks and stores the purchases a flow returned. */
public class PurchasesUpdatedTask implements Runnable {
    private final BillingPayManager manager;
    private final List<w5> purchases;

    public PurchasesUpdatedTask(BillingPayManager manager, List<w5> purchases) {
        this.manager = manager;
        this.purchases = purchases;
    }

    @Override
    public void run() {
        manager.processPurchaseList(purchases);
    }
}
