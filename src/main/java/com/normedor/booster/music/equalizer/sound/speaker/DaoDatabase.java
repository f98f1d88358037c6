/*
 * Wraps an Android SQLiteDatabase as greenDAO's standard database without adding anything; the
 * app's AbstractDao takes it in its constructor.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * greenDAO's database under the app's name.
 */
public class DaoDatabase extends StandardDatabase {
    public DaoDatabase(SQLiteDatabase database) {
        super(database);
    }
}
