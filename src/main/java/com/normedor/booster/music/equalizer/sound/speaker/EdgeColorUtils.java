package com.normedor.booster.music.equalizer.sound.speaker;

import android.content.Context;

/**
 * The border colours saved: an exclusive theme (1-6), CUSTOM when the custom colours are used, or
 * 0 when nothing is saved yet.
 */
public class EdgeColorUtils {
    public static final int CUSTOM = -1;
    private static final int[] DEFAULT_CUSTOM = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF};

    public static int getSavedColor(Context context) {
        return PreferenceUtils.get(context).getInt("EDGE_COLOR_TYPE", 0);
    }

    public static void saveColor(Context context, int type) {
        PreferenceUtils.putInt(context, "EDGE_COLOR_TYPE", type);
    }

    public static int[] getCustomColors(Context context) {
        String saved = PreferenceUtils.get(context).getString("EDGE_CUSTOM_COLORS", null);
        if (saved == null || saved.isEmpty()) {
            return DEFAULT_CUSTOM.clone();
        }
        String[] parts = saved.split(",");
        int[] colors = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            colors[i] = Integer.parseInt(parts[i]);
        }
        return colors;
    }

    /** Saves the custom colours and makes them the border's. */
    public static void saveCustomColors(Context context, int[] colors) {
        StringBuilder text = new StringBuilder();
        for (int color : colors) {
            if (text.length() > 0) text.append(',');
            text.append(color);
        }
        PreferenceUtils.get(context).edit().putString("EDGE_CUSTOM_COLORS", text.toString()).putInt("EDGE_COLOR_TYPE", CUSTOM).apply();
    }
}
