/*
 * Keeps a manager and the two callbacks of a details query. When the store's result and detail
 * list arrive through its single method, it passes all four to
 * BillingPayManager.handleSkuDetailsResponse.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import com.billing.pay.BillingPayManager;

import java.util.List;

/**
 * Hands the store's answer to a details query to the manager.
 */
public class SkuDetailsResponseCallback {
    private final BillingPayManager manager;
    private final SkuDetailsCallback callback;
    private final InfinitySkuDetailsCallback infinityCallback;

    public SkuDetailsResponseCallback(BillingPayManager manager, SkuDetailsCallback callback, InfinitySkuDetailsCallback infinityCallback) {
        this.manager = manager;
        this.callback = callback;
        this.infinityCallback = infinityCallback;
    }

    /**
     * Nothing is checked or copied here; the result and the list, null or empty included, reach
     * handleSkuDetailsResponse exactly as given.
     */
    public void a(t5 result, List<y5> details) {
        manager.handleSkuDetailsResponse(callback, infinityCallback, result, details);
    }
}
