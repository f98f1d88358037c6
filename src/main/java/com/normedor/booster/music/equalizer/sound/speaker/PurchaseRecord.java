package com.normedor.booster.music.equalizer.sound.speaker;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A verified purchase kept until it has been acknowledged or consumed.
 */
@Entity(tableName = "purchases")
public class PurchaseRecord {
    @PrimaryKey
    @NonNull
    public String purchaseToken = "";
    public String originalJson;
    public String signature;
}
