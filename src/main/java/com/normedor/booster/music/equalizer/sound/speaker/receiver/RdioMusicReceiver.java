/*
 * Reads Rdio broadcasts into a PlaybackState from the play flag, artist, track and album id
 * extras, always reporting the constructor's app name.
 */
package com.normedor.booster.music.equalizer.sound.speaker.receiver;

import android.os.Bundle;

import com.normedor.booster.music.equalizer.sound.speaker.MediaSessionReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.PlaybackState;
import com.normedor.booster.music.equalizer.sound.speaker.TrackInfo;

public class RdioMusicReceiver extends MediaSessionReceiver {

    public RdioMusicReceiver() {
        super("com.rdio.android", "Rdio SongPlayer");
    }

    @Override
    public PlaybackState parseBroadcast(String action, Bundle bundle) {
        // Defaults to not playing when the extra is missing.
        boolean isPlaying = bundle.getBoolean("isPlaying", false);
        String artist = bundle.getString("artist");
        String track = bundle.getString("track");
        long albumId = bundle.getLong("albumId");
        // The stored track is replaced only if an artist or track is present; otherwise the
        // previous one is reported.
        if (artist != null || track != null) {
            trackInfo = new TrackInfo(albumId, artist, track);
        }
        return new PlaybackState(trackInfo, isPlaying, defaultAppName);
    }

}
