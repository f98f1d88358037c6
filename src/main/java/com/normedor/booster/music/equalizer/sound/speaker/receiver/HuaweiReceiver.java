/*
 * Maps Huawei music broadcasts onto a PlaybackState, reading the play flag, artist, track, album
 * id and app name from the extras. Stored track info is replaced only when an artist or track is
 * present, so state-only broadcasts keep the previous title.
 */
package com.normedor.booster.music.equalizer.sound.speaker.receiver;

import android.os.Bundle;

import com.normedor.booster.music.equalizer.sound.speaker.MediaSessionReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.PlaybackState;
import com.normedor.booster.music.equalizer.sound.speaker.TrackInfo;

public class HuaweiReceiver extends MediaSessionReceiver {

    public HuaweiReceiver() {
        super("com.android.mediacenter", "Huawei Music SongPlayer");
    }

    @Override
    public PlaybackState parseBroadcast(String action, Bundle bundle) {
        // Defaults to not playing when the extra is missing.
        boolean isPlaying = bundle.getBoolean("isPlaying", false);
        String artist = bundle.getString("artist");
        String track = bundle.getString("track");
        String app = bundle.getString("app");
        long albumId = bundle.getLong("albumId");
        if (artist != null || track != null) {
            trackInfo = new TrackInfo(albumId, artist, track);
        }
        // A missing app extra falls back to the constructor's app name.
        if (app == null)
            app = defaultAppName;
        return new PlaybackState(trackInfo, isPlaying, app);
    }

}
