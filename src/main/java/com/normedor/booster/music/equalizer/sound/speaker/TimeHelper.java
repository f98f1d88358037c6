/*
 * A singleton wrapper around System.currentTimeMillis that gives callers one place to read
 * wall-clock time in milliseconds.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

public class TimeHelper {
    private static final TimeHelper instance = new TimeHelper();

    public static TimeHelper getInstance() {
        return instance;
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
