/*
 * Stand-in for greenDAO's AsyncOperation, whose constructor and state greenDAO keeps
 * package-private.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import org.greenrobot.greendao.database.Database;

public class AsyncOperation {
    public enum OperationType {QueryList}

    public final OperationType type;
    public final AbstractDao dao;
    public final Database database;
    public final Object parameter;
    public volatile boolean completed;
    public volatile Throwable throwable;
    public volatile Object result;

    /**
     * flags is dropped here, while greenDAO's AsyncOperation keeps it.
     */
    public AsyncOperation(OperationType type, AbstractDao dao, Database database, Object parameter, int flags) {
        this.type = type;
        this.dao = dao;
        this.database = database;
        this.parameter = parameter;
    }
}
