/*
 * Turns Amazon Music broadcasts into a PlaybackState. Track details and the play flag are kept
 * between calls, because each handled action updates only one of the two and the other is reported
 * from its stored value.
 */
package com.normedor.booster.music.equalizer.sound.speaker.receiver;

import android.os.Bundle;

import com.normedor.booster.music.equalizer.sound.speaker.MediaSessionReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.PlaybackState;
import com.normedor.booster.music.equalizer.sound.speaker.TrackInfo;

public class AmazonReceiver extends MediaSessionReceiver {

    /**
     * Static, so the last known play state is shared by every instance and survives between
     * broadcasts; it starts as false.
     */
    public static boolean playing;

    public AmazonReceiver() {
        super("com.amazon.mp3", "Amazon Music");
    }

    @Override
    public PlaybackState parseBroadcast(String action, Bundle bundle) {
        if ("com.amazon.mp3.metachanged".equals(action)) { // 音乐名称改变
            trackInfo = new TrackInfo(bundle.getLong("com.amazon.mp3.albumId"),
                                      bundle.getString("com.amazon.mp3.artist"),
                                      bundle.getString("com.amazon.mp3.track"));
        } else if ("com.amazon.mp3.playstatechanged".equals(action)) { // 播放状态改变
            // Counts as playing unless the previous play state equals 3; a missing key reads as 0
            // and therefore counts as playing.
            playing = bundle.getInt("com.amazon.mp3.previous_playstate") != 3;
        }
        // Any other action changes neither value and just reports the stored ones again.
        return new PlaybackState(trackInfo, playing, defaultAppName);
    }

}
