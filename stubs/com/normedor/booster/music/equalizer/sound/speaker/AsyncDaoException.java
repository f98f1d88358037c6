/*
 * Stand-in for greenDAO's AsyncDaoException, which takes greenDAO's own AsyncOperation: the
 * failure of an asynchronous operation.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import org.greenrobot.greendao.DaoException;

public class AsyncDaoException extends DaoException {
    public final AsyncOperation operation;

    public AsyncDaoException(AsyncOperation operation, Throwable cause) {
        super(cause);
        this.operation = operation;
    }
}
