/*
 * Stand-in for greenDAO's AsyncSession as the app's obfuscated build names it (kk4): its session
 * (a, whose a is the database) and executor (b).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import org.greenrobot.greendao.database.Database;

public class kk4 {
    public final Session a;
    public final ik4 b = new ik4();

    public kk4(Database database) {
        a = new Session(database);
    }

    public static class Session {
        public final Database a;

        public Session(Database database) {
            a = database;
        }
    }
}
