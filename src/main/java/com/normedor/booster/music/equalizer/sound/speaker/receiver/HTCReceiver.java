/*
 * Parses HTC music broadcasts into a PlaybackState. Whenever the player reports it is playing,
 * this also starts the shared PlaybackController for this package and tells every registered
 * listener. The controller and registry are obtained through getInstance, so the notification
 * reaches listeners outside the receiver, and it runs on each playing broadcast, not only on a
 * change.
 */
package com.normedor.booster.music.equalizer.sound.speaker.receiver;

import android.os.Bundle;

import com.normedor.booster.music.equalizer.sound.speaker.ListenerRegistry;
import com.normedor.booster.music.equalizer.sound.speaker.MediaSessionReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.PlaybackController;
import com.normedor.booster.music.equalizer.sound.speaker.PlaybackState;
import com.normedor.booster.music.equalizer.sound.speaker.TrackInfo;

public class HTCReceiver extends MediaSessionReceiver {

    @Override
    public PlaybackState parseBroadcast(String action, Bundle bundle) {
        boolean isPlaying = bundle.getBoolean("isplaying", false);
        String artist = bundle.getString("artist");
        String track = bundle.getString("track");
        long albumId = bundle.getLong("albumId");
        // The app name is always the constructor default; no app extra is read for this player.
        String app = defaultAppName;
        if (artist != null || track != null) {
            trackInfo = new TrackInfo(albumId, artist, track);
        }

        // start() runs before the listeners are called, so they receive the controller's state and
        // position as they stand after starting; a paused broadcast notifies no one.
        if (isPlaying) {
            PlaybackController playbackController = PlaybackController.getInstance(packageName);
            playbackController.start();
            for (ListenerRegistry.Listener cb : ListenerRegistry.getInstance().listeners) {
                // Null entries in the listener list are skipped.
                if (cb != null) {
                    cb.onPlaybackChanged(playbackController.getState(), playbackController.getPosition(), true);
                }
            }
        }
        return new PlaybackState(trackInfo, isPlaying, app);
    }

    public HTCReceiver() {
        super("com.htc.music", "HTC SongPlayer");
    }
}
