/*
 * Static helpers that press a hardware media button through the audio service and read the display
 * width in pixels.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

public class PlayerController {
    /**
     * sendMediaAction indexes this array, so its order sets the action codes, and any index
     * outside 0 to 2 throws.
     */
    private static final int[] MEDIA_KEYS = {KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_MEDIA_PREVIOUS};

    /**
     * Sends a media key to the playing player: 0 next, 1 play-pause, 2 previous.
     */
    public static void sendMediaAction(Context context, int action) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        long now = SystemClock.uptimeMillis();
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, MEDIA_KEYS[action], 0));
        // A down and then an up at the same time make one full press, delivered to the active
        // media session.
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, MEDIA_KEYS[action], 0));
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
