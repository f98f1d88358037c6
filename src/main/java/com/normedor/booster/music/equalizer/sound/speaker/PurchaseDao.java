/*
 * Room access to the purchases table, keyed by purchase token: it batch-inserts purchases with
 * replacement, lists every row and deletes one row by token.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class PurchaseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertRecords(List<PurchaseRecord> records);

    @Query("SELECT * FROM purchases")
    public abstract List<PurchaseRecord> getAll();

    @Query("DELETE FROM purchases WHERE purchaseToken = :purchaseToken")
    public abstract void deleteByToken(String purchaseToken);

    /**
     * Builds one record per purchase and stores them with a single insert call; an empty call
     * inserts an empty list. Because of REPLACE, a token repeated within the call or already
     * stored keeps only the last record.
     */
    public void insertAll(w5... purchases) {
        List<PurchaseRecord> records = new ArrayList<>();
        for (w5 purchase : purchases) {
            PurchaseRecord record = new PurchaseRecord();
            record.purchaseToken = purchase.a();
            record.originalJson = purchase.a;
            record.signature = purchase.b;
            records.add(record);
        }
        insertRecords(records);
    }

    /**
     * Deletes by the same a() key that insertAll stores as the token, so it removes the row
     * insertAll wrote for this purchase.
     */
    public void delete(w5 purchase) {
        deleteByToken(purchase.a());
    }
}
