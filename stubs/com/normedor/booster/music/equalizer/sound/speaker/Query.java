/*
 * Stand-in for greenDAO's Query: a built SELECT and its arguments, run on the DAO's database;
 * greenDAO reads the rows.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.database.Cursor;

import org.greenrobot.greendao.InternalQueryDaoAccess;

import java.util.List;

public class Query<T> {
    private final AbstractDao dao;
    private final String sql;
    private final String[] arguments;

    private Query(AbstractDao dao, String sql, String[] arguments) {
        this.dao = dao;
        this.sql = sql;
        this.arguments = arguments;
    }

    public List<Object> list() {
        Cursor cursor = dao.getDatabase().rawQuery(sql, arguments);
        return new InternalQueryDaoAccess<>(dao).loadAllAndCloseCursor(cursor);
    }

    /** The query's data; build() makes the query. Limit and offset positions are -1 when unused. */
    public static class QueryData<T> {
        private final AbstractDao dao;
        private final String sql;
        private final String[] arguments;

        public QueryData(AbstractDao dao, String sql, String[] arguments, int limitPosition, int offsetPosition) {
            this.dao = dao;
            this.sql = sql;
            this.arguments = arguments;
        }

        public Query<T> build() {
            return new Query<>(dao, sql, arguments);
        }
    }
}
