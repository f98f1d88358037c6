/*
 * Shaped for Transformations.switchMap: for each Integer type the source emits, it returns the
 * manager's LiveData for the fixed productId given at construction. Used as a switchMap lookup,
 * each new type replaces the observed LiveData with a fresh one for the same product.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.billing.pay.BillingPayManager;

/**
 * Looks a product's stored details up when asked.
 */
public class SkuDetailsLookup implements Function<Integer, LiveData<SubscriptionItem>> {
    private final BillingPayManager manager;
    private final String productId;

    public SkuDetailsLookup(BillingPayManager manager, String productId) {
        this.manager = manager;
        this.productId = productId;
    }

    @Override
    public LiveData<SubscriptionItem> apply(Integer type) {
        return manager.getSkuLiveData(productId, type);
    }
}
