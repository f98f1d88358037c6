package com.normedor.booster.music.equalizer.sound.speaker;

/**
 * Gets the direction handle's x/y steps while it is held, and invoke() on release.
 */
public interface OnMovingListener {
    void onMoving(int xStep, int yStep);

    void invoke();
}
