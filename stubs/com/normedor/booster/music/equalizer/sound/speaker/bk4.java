/*
 * Stand-in for greenDAO's AbstractDao as the app's obfuscated build names it (bk4): the members
 * RVVHolder_EQ calls, handed on to greenDAO 3.3.0.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import org.greenrobot.greendao.database.DatabaseStatement;

public abstract class bk4 extends org.greenrobot.greendao.AbstractDao<Object, Object> {
    /** The table (a.b) and its columns (a.d). */
    public final DaoConfig a;
    /** The statements (f.c(): insert). */
    public final Statements f;

    public bk4(DaoConfig config) {
        super(config.config);
        a = config;
        f = new Statements();
    }

    public class Statements {
        public DatabaseStatement c() {
            return statements.getInsertStatement();
        }
    }

    /** Inserts with the given statement; setKey reads the new key into the entity. */
    public long i(Object entity, DatabaseStatement statement, boolean setKey) {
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

    public void y(Object entity) {
        update(entity);
    }

    public void a() {
        assertSinglePk();
    }

    public Object l(Object entity) {
        return getKeyVerified(entity);
    }

    public void f(Object key) {
        deleteByKey(key);
    }

    public boolean E(Object entity) {
        return hasKey(entity);
    }
}
