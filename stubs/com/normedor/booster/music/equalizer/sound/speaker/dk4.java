/*
 * Stand-in for greenDAO's DaoException as the app's obfuscated build names it (dk4).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import org.greenrobot.greendao.DaoException;

public class dk4 extends DaoException {
    public dk4(String message, Throwable cause) {
        super(message, cause);
    }
}
