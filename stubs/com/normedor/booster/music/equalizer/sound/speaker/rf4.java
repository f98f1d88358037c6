/*
 * Stand-in for RxJava as the app's obfuscated build names it, as savePurchase uses it: a
 * completable that runs its action once on the main thread.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

/** A consumer. */
public interface rf4<T> {
    void accept(T value);
}
