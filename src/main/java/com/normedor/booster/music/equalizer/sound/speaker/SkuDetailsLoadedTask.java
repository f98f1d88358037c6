/*
 * A Runnable that carries a batch of queried product details and both callbacks, and passes them
 * to BillingPayManager.onSkuDetailsLoaded when run. The list and callbacks are the references
 * given at construction, so changes a caller makes to that list later are seen by the task.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import com.billing.pay.BillingPayManager;

import java.util.List;
/** Stores the queried product details. */
public class SkuDetailsLoadedTask implements Runnable {
    private final BillingPayManager manager;
    private final List<y5> details;
    private final SkuDetailsCallback callback;
    private final InfinitySkuDetailsCallback infinityCallback;

    public SkuDetailsLoadedTask(BillingPayManager manager, List<y5> details, SkuDetailsCallback callback, InfinitySkuDetailsCallback infinityCallback) {
        this.manager = manager;
        this.details = details;
        this.callback = callback;
        this.infinityCallback = infinityCallback;
    }

    @Override
    public void run() {
        manager.onSkuDetailsLoaded(details, callback, infinityCallback);
    }
}
