/*
 * Stand-in for RxJava as the app's obfuscated build names it, as savePurchase uses it: a
 * completable that runs its action once on the main thread.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

/** A completable: d() picks the thread, c() the callbacks, e() subscribes. */
public class bf4<T> {
    private hf4 scheduler;
    private Runnable onComplete;

    public bf4<T> d(hf4 scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    public bf4<T> c(rf4<Object> onSubscribe, rf4<Object> onError, Runnable onComplete, Runnable onTerminate) {
        this.onComplete = onComplete;
        return this;
    }

    public void e() {
        Runnable action = onComplete;
        if (action == null) return;
        if (scheduler != null) scheduler.schedule(action);
        else action.run();
    }
}
