/*
 * Room access to the sku_details table of store products. insertSkuDetails parses a product's JSON
 * into a SubscriptionItem and upserts it, carrying over any stored canPurchase flag.
 * updateCanPurchase changes that flag and returns the fresh row. The LiveData queries filter by
 * product type and canPurchase; Room re-runs them when the table changes, so observers see every
 * insert and flag update.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

@Dao
public abstract class SkuDetailsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(SubscriptionItem item);

    @Query("SELECT * FROM sku_details WHERE productId = :productId")
    public abstract SubscriptionItem getItem(String productId);

    @Query("SELECT * FROM sku_details WHERE productId = :productId")
    public abstract LiveData<SubscriptionItem> getSkuDetails(String productId);

    /**
     * Both helper queries below pass canPurchase false, so rows still marked buyable never appear
     * in them.
     */
    @Query("SELECT * FROM sku_details WHERE type = :type AND canPurchase = :canPurchase")
    public abstract LiveData<List<SubscriptionItem>> getByType(String type, boolean canPurchase);

    @Query("UPDATE sku_details SET canPurchase = :canPurchase WHERE productId = :productId")
    public abstract void setCanPurchase(String productId, boolean canPurchase);

    /** The subscriptions held. */
    public LiveData<List<SubscriptionItem>> getVipSkuDetails() {
        return getByType("subs", false);
    }

    /** The in-app products bought. */
    public LiveData<List<SubscriptionItem>> getPurchaseSkuDetails() {
        return getByType("inapp", false);
    }

    /**
     * The update and the read run in one transaction, so the returned row shows this update. An
     * unknown productId updates nothing, and the lookup then returns null.
     */
    @Transaction
    public SubscriptionItem updateCanPurchase(String productId, boolean canPurchase) {
        setCanPurchase(productId, canPurchase);
        return getItem(productId);
    }

    /** Stores the store's details of a product; a stored one keeps whether it can be bought. */
    @Transaction
    public SubscriptionItem insertSkuDetails(y5 details) {
        try {
            JSONObject json = new JSONObject(details.a);
            SubscriptionItem item = new SubscriptionItem();
            // getString throws when productId is missing, which ends in the
            // IllegalArgumentException below. The other fields use opt methods and fall back to an
            // empty string or 0.
            item.productId = json.getString("productId");
            item.type = json.optString("type");
            item.originalJson = details.a;
            item.amount = json.optLong("price_amount_micros");
            item.currency = json.optString("price_currency_code");
            item.displayPrice = json.optString("price");
            SubscriptionItem stored = getItem(item.productId);
            // A new product starts buyable, and a stored one keeps its flag. For example, a row
            // set to false by updateCanPurchase stays false when fresh details are inserted, so
            // refreshing prices does not reset it.
            item.canPurchase = stored == null || stored.canPurchase;
            insert(item);
            return item;
        } catch (JSONException e) {
            // Wraps the checked exception so callers need no try block; the message carries the
            // raw text that failed to parse.
            throw new IllegalArgumentException("Product details are not JSON: " + details.a, e);
        }
    }
}
