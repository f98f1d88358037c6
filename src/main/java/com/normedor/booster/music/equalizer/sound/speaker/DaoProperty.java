package com.normedor.booster.music.equalizer.sound.speaker;

/**
 * greenDAO's Property under the app's name.
 */
public class DaoProperty extends fk4 {
    public DaoProperty(int ordinal, Class<?> type, String name, boolean primaryKey, String columnName) {
        super(ordinal, type, name, primaryKey, columnName);
    }
}
