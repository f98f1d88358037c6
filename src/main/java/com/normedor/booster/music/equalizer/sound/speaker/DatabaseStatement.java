package com.normedor.booster.music.equalizer.sound.speaker;

/**
 * A greenDAO statement as the app's DAOs bind it.
 */
public class DatabaseStatement {
    public final org.greenrobot.greendao.database.DatabaseStatement statement;

    public DatabaseStatement(org.greenrobot.greendao.database.DatabaseStatement statement) {
        this.statement = statement;
    }
}
