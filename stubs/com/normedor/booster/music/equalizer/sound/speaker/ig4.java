/*
 * Stand-in for RxJava as the app's obfuscated build names it, as savePurchase uses it: a
 * completable that runs its action once on the main thread.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

/** The completable that completes at once; each use gets its own. */
public class ig4 extends bf4<Object> {
    public static final Source a = new Source();

    public static class Source {
        public bf4<Object> d(hf4 scheduler) {
            return new bf4<Object>().d(scheduler);
        }
    }
}
