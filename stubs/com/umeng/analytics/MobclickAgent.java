/*
 * Stand-in for the analytics SDK's MobclickAgent (not served by any registry here): it sends
 * nothing and keeps the events it got, in order.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    /** Each event as {eventId, label}. */
    public static final List<String[]> events = new ArrayList<>();

    public static synchronized void onEvent(Context context, String eventId, String label) {
        events.add(new String[]{eventId, label});
    }
}
