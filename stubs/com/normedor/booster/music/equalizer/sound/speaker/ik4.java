/*
 * Stand-in for greenDAO's AsyncOperationExecutor as the app's obfuscated build names it (ik4): runs
 * the queued operations (a) on the pool (j) while running (b) is set, then tells the listener (d)
 * on the main thread. f counts operations queued, i operations ever queued.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class ik4 implements Runnable {
    public static final ExecutorService j = Executors.newCachedThreadPool();

    public interface Listener {
        void a(hk4 operation);
    }

    public final LinkedBlockingQueue<hk4> a = new LinkedBlockingQueue<>();
    public volatile boolean b;
    public volatile Listener d;
    public int f;
    public int i;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void run() {
        while (true) {
            hk4 operation;
            synchronized (this) {
                operation = a.poll();
                if (operation == null) {
                    b = false;
                    return;
                }
            }
            try {
                if (operation.type == hk4.a.QueryList) {
                    operation.i = ((bl4<?>) operation.parameter).list();
                }
            } catch (Throwable failure) {
                operation.h = failure;
            }
            synchronized (operation) {
                operation.g = true;
                operation.notifyAll();
            }
            mainHandler.post(() -> {
                Listener listener = d;
                if (listener != null) listener.a(operation);
            });
        }
    }
}
