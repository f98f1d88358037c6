/*
 * Stand-in for greenDAO's WhereCollector (package-private there): the conditions and how they are
 * written into a query, handed on to greenDAO's conditions.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class WhereCollector<T> {
    public final List<WhereCondition> whereConditions = new ArrayList<>();
    public final AbstractDao dao;
    public final String tablePrefix;

    public WhereCollector(AbstractDao dao, String tablePrefix) {
        this.dao = dao;
        this.tablePrefix = tablePrefix;
    }

    public void appendWhereClause(StringBuilder builder, String tablePrefix, List<Object> values) {
        for (int i = 0; i < whereConditions.size(); i++) {
            if (i > 0) builder.append(" AND ");
            whereConditions.get(i).appendTo(builder, tablePrefix);
            whereConditions.get(i).appendValuesTo(values);
        }
    }
}
