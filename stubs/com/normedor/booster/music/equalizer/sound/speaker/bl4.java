/*
 * Stand-in for greenDAO's Query as the app's obfuscated build names it (bl4): a built SELECT and
 * its arguments, run on the DAO's database; greenDAO reads the rows.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.database.Cursor;

import org.greenrobot.greendao.InternalQueryDaoAccess;

import java.util.List;

public class bl4<T> {
    private final bk4 dao;
    private final String sql;
    private final String[] arguments;

    private bl4(bk4 dao, String sql, String[] arguments) {
        this.dao = dao;
        this.sql = sql;
        this.arguments = arguments;
    }

    public List<Object> list() {
        Cursor cursor = dao.getDatabase().rawQuery(sql, arguments);
        return new InternalQueryDaoAccess<>(dao).loadAllAndCloseCursor(cursor);
    }

    /** The query's data; a() builds it. Limit and offset positions are -1 when unused. */
    public static class b<T> {
        private final bk4 dao;
        private final String sql;
        private final String[] arguments;

        public b(bk4 dao, String sql, String[] arguments, int limitPosition, int offsetPosition) {
            this.dao = dao;
            this.sql = sql;
            this.arguments = arguments;
        }

        public bl4<T> a() {
            return new bl4<>(dao, sql, arguments);
        }
    }
}
