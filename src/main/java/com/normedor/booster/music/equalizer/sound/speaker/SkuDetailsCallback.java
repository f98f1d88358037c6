/*
 * Receives the outcome of a product-details query: a success flag and the resulting items.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import java.util.List;

public interface SkuDetailsCallback {
    void onResult(boolean success, List<SubscriptionItem> items);
}
