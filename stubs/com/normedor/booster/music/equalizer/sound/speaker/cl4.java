/*
 * Stand-in for greenDAO's WhereCollector as the app's obfuscated build names it (cl4): the
 * conditions (a) and how they are written into a query, handed on to greenDAO's conditions.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class cl4<T> {
    public final List<WhereCondition> a = new ArrayList<>();
    public final bk4 dao;
    public final String tablePrefix;

    public cl4(bk4 dao, String tablePrefix) {
        this.dao = dao;
        this.tablePrefix = tablePrefix;
    }

    public void a(StringBuilder builder, String tablePrefix, List<Object> values) {
        for (int i = 0; i < a.size(); i++) {
            if (i > 0) builder.append(" AND ");
            a.get(i).appendTo(builder, tablePrefix);
            a.get(i).appendValuesTo(values);
        }
    }
}
