/*
 * Builds greenDAO's internal configuration for one DAO class on one database and exposes it as
 * config, which the app's AbstractDao passes to greenDAO's constructor.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

/**
 * greenDAO's DaoConfig (a final class, so held here).
 */
public class DaoConfig {
    public final org.greenrobot.greendao.internal.DaoConfig config;

    public DaoConfig(Database database, Class<? extends AbstractDao<?, ?>> daoClass) {
        config = new org.greenrobot.greendao.internal.DaoConfig(database, daoClass);
    }
}
