/*
 * Stand-in for RxJava as the app's obfuscated build names it, as savePurchase uses it: a
 * completable that runs its action once on the main thread.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.os.Handler;
import android.os.Looper;

/** The main-thread scheduler (a()). */
public class hf4 {
    private static final hf4 main = new hf4();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static hf4 a() {
        return main;
    }

    public void schedule(Runnable action) {
        handler.post(action);
    }
}
