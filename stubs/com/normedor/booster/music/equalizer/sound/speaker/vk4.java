/*
 * Stand-in for greenDAO's SqlUtils as the app's obfuscated build names it (vk4), handed on to it.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import org.greenrobot.greendao.internal.SqlUtils;

public class vk4 {
    public static String f(String table, String alias, String[] columns, boolean distinct) {
        return SqlUtils.createSqlSelect(table, alias, columns, distinct);
    }

    public static StringBuilder b(StringBuilder builder, String tablePrefix, fk4 property) {
        return SqlUtils.appendProperty(builder, tablePrefix, property);
    }
}
