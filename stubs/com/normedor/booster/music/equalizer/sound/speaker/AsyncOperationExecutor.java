/*
 * Stand-in for greenDAO's AsyncOperationExecutor (package-private there): runs the queued
 * operations on the pool while executorRunning is set, then tells the listener on the main
 * thread.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class AsyncOperationExecutor implements Runnable {
    public static final ExecutorService executorService = Executors.newCachedThreadPool();

    public interface Listener {
        void onAsyncOperationCompleted(AsyncOperation operation);
    }

    public final LinkedBlockingQueue<AsyncOperation> queue = new LinkedBlockingQueue<>();
    public volatile boolean executorRunning;
    public volatile Listener listenerMainThread;
    /** Operations queued, and the number the last one got. */
    public int countOperationsEnqueued;
    public int lastSequenceNumber;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void run() {
        while (true) {
            AsyncOperation operation;
            synchronized (this) {
                // poll() returns at once here, so the thread ends as soon as the queue is empty;
                // greenDAO's executor first waits up to a second for more operations.
                operation = queue.poll();
                if (operation == null) {
                    executorRunning = false;
                    return;
                }
            }
            try {
                if (operation.type == AsyncOperation.OperationType.QueryList) {
                    operation.result = ((Query<?>) operation.parameter).list();
                }
            } catch (Throwable failure) {
                operation.throwable = failure;
            }
            synchronized (operation) {
                operation.completed = true;
                operation.notifyAll();
            }
            mainHandler.post(() -> {
                Listener listener = listenerMainThread;
                if (listener != null) listener.onAsyncOperationCompleted(operation);
            });
        }
    }
}
