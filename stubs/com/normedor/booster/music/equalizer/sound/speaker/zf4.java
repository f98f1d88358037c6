/*
 * Stand-in for RxJava as the app's obfuscated build names it, as savePurchase uses it: a
 * completable that runs its action once on the main thread.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

/** The empty callbacks: c consumer, b action. */
public class zf4 {
    public static final rf4<Object> c = value -> {
    };
    public static final Runnable b = () -> {
    };
}
