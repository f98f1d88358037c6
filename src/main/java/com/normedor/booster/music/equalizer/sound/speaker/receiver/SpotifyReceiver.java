/*
 * Builds a PlaybackState from Spotify broadcasts, where metadata and play state arrive under
 * separate actions, so track info and the static play flag carry over between them. While the flag
 * is true, every broadcast, including metadata ones, starts the package's PlaybackController and
 * pushes its state and position to each listener.
 */
package com.normedor.booster.music.equalizer.sound.speaker.receiver;

import android.os.Bundle;

import com.normedor.booster.music.equalizer.sound.speaker.ListenerRegistry;
import com.normedor.booster.music.equalizer.sound.speaker.MediaSessionReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.PlaybackController;
import com.normedor.booster.music.equalizer.sound.speaker.PlaybackState;
import com.normedor.booster.music.equalizer.sound.speaker.TrackInfo;

public class SpotifyReceiver extends MediaSessionReceiver {
    /**
     * Static, so the flag is shared across instances and keeps its last value; it starts as false.
     */
    public static boolean playing;

    @Override
    public PlaybackState parseBroadcast(String action, Bundle bundle) {
        if ("com.spotify.music.metadatachanged".equals(action)) { // 音乐名称改变
            String artist = bundle.getString("artist");
            String track = bundle.getString("track");
            if (artist != null || track != null) {
                // No album id is read here, so 0 is passed.
                trackInfo = new TrackInfo(0, artist, track);
            }
        }
        if ("com.spotify.music.playbackstatechanged".equals(action)) { // 播放状态改变
            playing = bundle.getBoolean("playing");
        }
        // Checked after both branches, so a metadata broadcast arriving while the flag is true
        // also triggers start() and listener notification.
        if (playing) {
            PlaybackController playbackController = PlaybackController.getInstance(packageName);
            playbackController.start();
            for (ListenerRegistry.Listener cb : ListenerRegistry.getInstance().listeners) {
                if (cb != null) {
                    cb.onPlaybackChanged(playbackController.getState(), playbackController.getPosition(), true);
                }
            }
        }
        return new PlaybackState(trackInfo, playing, defaultAppName);
    }

    public SpotifyReceiver() {
        super("com.spotify.music", "Spotify SongPlayer");
    }
}
