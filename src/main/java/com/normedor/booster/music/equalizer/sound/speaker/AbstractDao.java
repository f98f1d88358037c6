package com.normedor.booster.music.equalizer.sound.speaker;

import android.database.Cursor;

import org.greenrobot.greendao.internal.SqlUtils;

/**
 * greenDAO's AbstractDao as the app's DAOs are written: entities as Object, values bound through
 * DatabaseStatement and read back with readEntityValues. It also opens to the app the few members
 * greenDAO keeps to itself.
 */
public abstract class AbstractDao extends org.greenrobot.greendao.AbstractDao<Object, Object> {

    public AbstractDao(DaoDatabase daoDatabase, DaoConfig daoConfig) {
        super(daoConfig.config);
    }

    public abstract void bindValues(DatabaseStatement databaseStatement, Object entity);

    public abstract void readEntityValues(Cursor cursor, Object entity, int offset);

    public org.greenrobot.greendao.database.DatabaseStatement getInsertStatement() {
        return statements.getInsertStatement();
    }

    /** Inserts with the given statement; setKey reads the new key into the entity. */
    public long executeInsert(Object entity, org.greenrobot.greendao.database.DatabaseStatement statement, boolean setKey) {
        long rowId;
        synchronized (statement) {
            bindValues(statement, entity);
            rowId = statement.executeInsert();
        }
        if (setKey) {
            updateKeyAfterInsertAndAttach(entity, rowId, true);
        }
        return rowId;
    }

    @Override
    public void assertSinglePk() {
        super.assertSinglePk();
    }

    @Override
    public Object getKeyVerified(Object entity) {
        return super.getKeyVerified(entity);
    }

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
        String sql = SqlUtils.createSqlSelect(getTablename(), "T", getAllColumns(), false) + "WHERE T.rowid=?";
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
