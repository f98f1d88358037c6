/*
 * Describes one entity column for greenDAO by its ordinal, Java type, property name, primary-key
 * flag and column name, all passed straight to Property.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import org.greenrobot.greendao.Property;

/**
 * greenDAO's Property under the app's name.
 */
public class DaoProperty extends Property {
    public DaoProperty(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }
}
