/*
 * Receives a success flag together with the SubscriptionItem list a query produced.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import java.util.List;

public interface InfinitySkuDetailsCallback {
    void onResult(boolean success, List<SubscriptionItem> items);
}
