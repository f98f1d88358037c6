/*
 * Room access to the vip table: it lists all rows, inserts one row (replacing any row with the
 * same skuId) and clears the table.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface VipDao {
    @Query("SELECT * FROM vip")
    List<VipInfo> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VipInfo vipInfo);

    @Query("DELETE FROM vip")
    void deleteAll();
}
