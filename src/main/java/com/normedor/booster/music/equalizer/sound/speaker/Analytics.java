/*
 * Sends named events with an optional label to the analytics agent. The overloads without a
 * Context use the application instance, which must already be set when they are called.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * The app's event log; every event goes to MobclickAgent.
 */
public class Analytics {
    public static void logEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void logEvent(String eventId, String label) {
        logEvent(VBEQApplication.instance, eventId, label);
    }

    /**
     * Display events carry no label, only their id.
     */
    public static void logDisplayEvent(String eventId) {
        logEvent(VBEQApplication.instance, eventId, null);
    }
}
