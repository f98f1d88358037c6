/*
 * Stand-in for greenDAO's Property as the app's obfuscated build names it (fk4): d is the column.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import org.greenrobot.greendao.Property;

public class fk4 extends Property {
    public final String d;

    public fk4(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
        d = columnName;
    }
}
