package com.normedor.booster.music.equalizer.sound.speaker;

import android.database.Cursor;

import org.greenrobot.greendao.internal.SqlUtils;

/**
 * greenDAO's AbstractDao as the app's DAOs are written: entities as Object, values bound through
 * DatabaseStatement and read back with readEntityValues.
 */
public abstract class AbstractDao extends bk4 {

    public AbstractDao(DaoDatabase daoDatabase, DaoConfig daoConfig) {
        super(daoConfig);
    }

    public abstract void bindValues(DatabaseStatement databaseStatement, Object entity);

    public abstract void readEntityValues(Cursor cursor, Object entity, int offset);

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement statement, Object entity) {
        bindValues(new DatabaseStatement(statement), entity);
    }

    @Override
    protected void readEntity(Cursor cursor, Object entity, int offset) {
        readEntityValues(cursor, entity, offset);
    }

    /** Reads the inserted row back into the entity, which sets its key. */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        String sql = SqlUtils.createSqlSelect(a.b, "T", a.d, false) + "WHERE T.rowid=?";
        try (Cursor cursor = getDatabase().rawQuery(sql, new String[]{String.valueOf(rowId)})) {
            if (cursor.moveToFirst()) {
                readEntityValues(cursor, entity, 0);
            }
        }
        return getKey(entity);
    }

    @Override
    protected boolean hasKey(Object entity) {
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
