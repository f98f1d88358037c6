/*
 * Reports two shared Offset values to a moving listener, reading them when it runs, so updates
 * made after construction are seen.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

public class MoveRunnable implements Runnable {
    private final OnMovingListener listener;
    private final Offset xStep;
    private final Offset yStep;

    public MoveRunnable(OnMovingListener listener, Offset xStep, Offset yStep) {
        this.listener = listener;
        this.xStep = xStep;
        this.yStep = yStep;
    }

    @Override
    public void run() {
        listener.onMoving(xStep.value, yStep.value);
    }
}
