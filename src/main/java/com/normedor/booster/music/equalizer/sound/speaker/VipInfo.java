/*
 * A Room row for the user's subscription, keyed by skuId so a repeated insert replaces it. create
 * builds a row from a purchase and, when available, the product's stored details.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The subscription the user holds.
 */
@Entity(tableName = "vip")
public class VipInfo {
    @PrimaryKey
    @NonNull
    public String skuId = "";
    public String purchaseToken;
    public long purchaseTime;

    public static VipInfo create(w5 purchase, SubscriptionItem item) {
        VipInfo vip = new VipInfo();
        // Uses the stored product's id when the item is known, and falls back to b() of the
        // purchase when it is null.
        vip.skuId = item != null ? item.productId : purchase.b();
        vip.purchaseToken = purchase.a();
        vip.purchaseTime = purchase.c.optLong("purchaseTime");
        return vip;
    }
}
