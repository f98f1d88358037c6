/*
 * Stand-in for greenDAO's AsyncOperation as the app's obfuscated build names it (hk4): done (g),
 * failure (h), result (i).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import org.greenrobot.greendao.database.Database;

public class hk4 {
    public enum a {QueryList}

    public final a type;
    public final bk4 dao;
    public final Database database;
    public final Object parameter;
    public volatile boolean g;
    public volatile Throwable h;
    public volatile Object i;

    public hk4(a type, bk4 dao, Database database, Object parameter, int flags) {
        this.type = type;
        this.dao = dao;
        this.database = database;
        this.parameter = parameter;
    }
}
