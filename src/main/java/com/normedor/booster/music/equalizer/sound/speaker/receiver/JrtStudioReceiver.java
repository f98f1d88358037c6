/*
 * Converts broadcasts from this player into a PlaybackState. On every broadcast that reports
 * playing, it starts the PlaybackController for this package and pushes the controller's state and
 * position to each non-null listener in the shared ListenerRegistry. Paused broadcasts only return
 * the state and notify nobody.
 */
package com.normedor.booster.music.equalizer.sound.speaker.receiver;

import android.os.Bundle;

import com.normedor.booster.music.equalizer.sound.speaker.ListenerRegistry;
import com.normedor.booster.music.equalizer.sound.speaker.MediaSessionReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.PlaybackController;
import com.normedor.booster.music.equalizer.sound.speaker.PlaybackState;
import com.normedor.booster.music.equalizer.sound.speaker.TrackInfo;

public class JrtStudioReceiver extends MediaSessionReceiver {

    @Override
    public PlaybackState parseBroadcast(String action, Bundle bundle) {
        // A missing playing extra reads as false.
        boolean isPlaying = bundle.getBoolean("playing");
        String artist = bundle.getString("artist");
        String track = bundle.getString("track");
        // The album id key is spelled albumID here, unlike the albumId read by the other
        // receivers; a missing value reads as 0.
        long albumId = bundle.getLong("albumID");
        String app = defaultAppName;
        if (artist != null || track != null) {
            trackInfo = new TrackInfo(albumId, artist, track);
        }

        // The controller's current state is not checked, so repeated playing broadcasts call
        // start() and notify the listeners each time.
        if (isPlaying) {
            PlaybackController playbackController = PlaybackController.getInstance(packageName);
            playbackController.start();
            for (ListenerRegistry.Listener cb : ListenerRegistry.getInstance().listeners) {
                if (cb != null) {
                    cb.onPlaybackChanged(playbackController.getState(), playbackController.getPosition(), true);
                }
            }
        }
        return new PlaybackState(trackInfo, isPlaying, app);
    }

    public JrtStudioReceiver() {
        super("com.jrtstudio.music", "SongPlayer Blue Note");
    }
}
