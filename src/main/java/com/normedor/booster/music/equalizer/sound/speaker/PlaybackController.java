package com.normedor.booster.music.equalizer.sound.speaker;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * One per music player package: its last PlaybackState and whether playback was started (state 1)
 * or not yet (state 0).
 */
public class PlaybackController {
    private static final Map<String, PlaybackController> instances = new HashMap<>();
    /**
     * The controller that received the latest state, whichever player sent it.
     */
    public static PlaybackController current;

    private int state = 0;
    private long startTime;
    private PlaybackState currentState;

    public static synchronized PlaybackController getInstance(String packageName) {
        PlaybackController controller = instances.get(packageName);
        if (controller == null) {
            controller = new PlaybackController();
            instances.put(packageName, controller);
        }
        return controller;
    }

    public void start() {
        state = 1;
        startTime = SystemClock.elapsedRealtime();
    }

    public int getState() {
        return state;
    }

    /**
     * Milliseconds since start(), 0 before it.
     */
    public long getPosition() {
        return state == 0 ? 0 : SystemClock.elapsedRealtime() - startTime;
    }

    public PlaybackState getCurrentState() {
        return currentState;
    }

    public void setCurrentState(PlaybackState playbackState) {
        currentState = playbackState;
        current = this;
    }
}
