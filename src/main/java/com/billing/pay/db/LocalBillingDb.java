/*
 * Declares the Room database that keeps billing state in the file billing.db, with one table per
 * entity class and one DAO per concern. Callers get an instance from create and reach the tables
 * only through vipDao, skuDetailsDao and purchaseDao.
 */
package com.billing.pay.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.normedor.booster.music.equalizer.sound.speaker.PurchaseDao;
import com.normedor.booster.music.equalizer.sound.speaker.PurchaseRecord;
import com.normedor.booster.music.equalizer.sound.speaker.SkuDetailsDao;
import com.normedor.booster.music.equalizer.sound.speaker.SubscriptionItem;
import com.normedor.booster.music.equalizer.sound.speaker.VipDao;
import com.normedor.booster.music.equalizer.sound.speaker.VipInfo;

/**
 * The billing state kept on the device: product details, the subscription held, and purchases
 * not yet acknowledged.
 */
@Database(entities = {SubscriptionItem.class, VipInfo.class, PurchaseRecord.class}, version = 1, exportSchema = false)
public abstract class LocalBillingDb extends RoomDatabase {
    public abstract VipDao vipDao();

    public abstract SkuDetailsDao skuDetailsDao();

    public abstract PurchaseDao purchaseDao();

    public static LocalBillingDb create(Context context) {
        // Each call builds a new instance over the same file. The builder does not allow
        // main-thread queries, so DAO calls on it must run off the main thread.
        return Room.databaseBuilder(context, LocalBillingDb.class, "billing.db").build();
    }
}
