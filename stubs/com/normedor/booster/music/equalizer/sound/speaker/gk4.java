/*
 * Stand-in for greenDAO's AsyncDaoException as the app's obfuscated build names it (gk4): the
 * failure of an asynchronous operation.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import org.greenrobot.greendao.DaoException;

public class gk4 extends DaoException {
    public final hk4 operation;

    public gk4(hk4 operation, Throwable cause) {
        super(cause);
        this.operation = operation;
    }
}
