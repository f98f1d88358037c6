/*
 * Derives the Walkman play state from the broadcast action rather than from an extra. Track
 * started means playing, paused or completed means stopped, and skipped reuses whatever state the
 * PlaybackController last held. Track names come from upper-case extras. When playing and the
 * controller's state is 0, the controller is started and each listener is notified. The package
 * name is shared with SEMCReceiver.
 */
package com.normedor.booster.music.equalizer.sound.speaker.receiver;

import android.os.Bundle;

import com.normedor.booster.music.equalizer.sound.speaker.ListenerRegistry;
import com.normedor.booster.music.equalizer.sound.speaker.MediaSessionReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.PlaybackController;
import com.normedor.booster.music.equalizer.sound.speaker.PlaybackState;
import com.normedor.booster.music.equalizer.sound.speaker.TrackInfo;

public class WalkmanReceiver extends MediaSessionReceiver {

    public WalkmanReceiver() {
        super("com.sonyericsson.music", "Walkman Sony SongPlayer");
    }

    @Override
    public PlaybackState parseBroadcast(String action, Bundle bundle) {
        // Any action not matched below leaves isPlaying false; action must be non-null because
        // equals is called on it.
        boolean isPlaying = false;
        if (action.equals("com.sonyericsson.music.playbackcontrol.ACTION_TRACK_STARTED")) {
            isPlaying = true;
        } else if (action.equals("com.sonyericsson.music.playbackcontrol.ACTION_PAUSED") ||
                action.equals("com.sonyericsson.music.TRACK_COMPLETED")) {
            isPlaying = false;
        } else if (action.equals("com.sonyericsson.music.playbackcontrol.ACTION_SKIPPED")) {
            // A skip carries no play flag of its own, so the controller's last state is reused; if
            // the controller has none, isPlaying stays false.
            PlaybackState curState = PlaybackController.getInstance(packageName).getCurrentState();
            if (curState != null) {
                isPlaying = curState.playing;
            }
        }
        String artist = bundle.getString("ARTIST_NAME");
        String track = bundle.getString("TRACK_NAME");
        // Read as an int and widened when passed to TrackInfo; a missing value gives 0.
        int albumId = bundle.getInt("ALBUM_ID");
        if (artist != null || track != null) {
            trackInfo = new TrackInfo(albumId, artist, track);
        }
        // Starts and notifies only when playing and the controller's state is 0; in any other
        // state the controller is left as it is and no listener is called.
        if (isPlaying && PlaybackController.getInstance(packageName).getState() == 0) {
            PlaybackController playbackController = PlaybackController.getInstance(packageName);
            playbackController.start();
            for (ListenerRegistry.Listener cb : ListenerRegistry.getInstance().listeners) {
                if (cb != null) {
                    cb.onPlaybackChanged(playbackController.getState(), playbackController.getPosition(), true);
                }
            }
        }
        return new PlaybackState(trackInfo, isPlaying, defaultAppName);
    }

}
