/*
 * Stand-in for greenDAO's AsyncSession, whose session and executor greenDAO keeps private.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import org.greenrobot.greendao.database.Database;

public class AsyncSession {
    public final DaoSession daoSession;
    public final AsyncOperationExecutor executor = new AsyncOperationExecutor();

    /**
     * greenDAO's AsyncSession is built from a DaoSession, not a Database.
     */
    public AsyncSession(Database database) {
        daoSession = new DaoSession(database);
    }

    public static class DaoSession {
        public final Database database;

        public DaoSession(Database database) {
            this.database = database;
        }
    }
}
