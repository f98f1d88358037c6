/*
 * Handles PowerAmp broadcasts, accepting only those whose source extra names PowerAmp itself and
 * returning null for anything else. Accepted broadcasts update the stored track info when names
 * are present. A playing broadcast starts the package's PlaybackController and notifies listeners
 * only while the controller reports state 0.
 */
package com.normedor.booster.music.equalizer.sound.speaker.receiver;

import android.os.Bundle;

import com.normedor.booster.music.equalizer.sound.speaker.ListenerRegistry;
import com.normedor.booster.music.equalizer.sound.speaker.MediaSessionReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.PlaybackController;
import com.normedor.booster.music.equalizer.sound.speaker.PlaybackState;
import com.normedor.booster.music.equalizer.sound.speaker.TrackInfo;

public class PowerAmpReceiver extends MediaSessionReceiver {

    public PowerAmpReceiver() {
        super("com.maxmpz.audioplayer", "PowerAmp SongPlayer");
    }

    @Override
    public PlaybackState parseBroadcast(String action, Bundle bundle) {
        String packageNameOfBundle = bundle.getString("com.maxmpz.audioplayer.source");
        boolean isPlaying = false;
        // These defaults matter only on the accepted path, since the other path returns before
        // using them.
        String artist = null;
        String track = null;
        long albumId = 0;
        // The app name is always the constructor default; no app extra is read.
        String app = defaultAppName;
        if (packageNameOfBundle != null && packageNameOfBundle.equals("com.maxmpz.audioplayer")) {
            isPlaying = bundle.getBoolean("playing");
            artist = bundle.getString("artist");
            track = bundle.getString("track");
            albumId = bundle.getLong("albumId");
        } else {
            // Returns null instead of a PlaybackState when the source extra is missing or names
            // another package, so callers must handle null.
            return null;
        }
        if (artist != null || track != null) {
            trackInfo = new TrackInfo(albumId, artist, track);
        }

        // Starts and notifies only when playing and the controller's state is 0; a controller in
        // any other state is left alone and no listener is called.
        if (isPlaying && PlaybackController.getInstance(packageName).getState() == 0) {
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

}
