package com.normedor.booster.music.equalizer.sound.speaker;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A product of the store as last queried: its details and whether it can be bought now.
 */
@Entity(tableName = "sku_details")
public class SubscriptionItem {
    @PrimaryKey
    @NonNull
    public String productId = "";
    public String type;
    public String originalJson;
    /** The price in millionths of the currency unit. */
    public long amount;
    public String currency;
    public String displayPrice;
    public boolean canPurchase = true;
}
