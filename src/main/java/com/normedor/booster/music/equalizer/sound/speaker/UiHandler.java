/*
 * A Handler bound to the main looper of the given context, so its messages and posted runnables
 * run on the main thread, optionally through a Handler.Callback.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.content.Context;
import android.os.Handler;

/**
 * A Handler on the main thread.
 */
public class UiHandler extends Handler {
    public UiHandler(Context context) {
        super(context.getMainLooper());
    }

    public UiHandler(Context context, Handler.Callback callback) {
        super(context.getMainLooper(), callback);
    }
}
