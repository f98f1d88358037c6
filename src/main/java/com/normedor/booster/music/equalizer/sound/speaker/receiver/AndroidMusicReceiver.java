/*
 * Reads the generic Android music broadcast extras into a PlaybackState, with one sender whose
 * play state arrives as an int rather than a boolean. Track details from earlier broadcasts are
 * kept when a new one carries neither artist nor track.
 */
package com.normedor.booster.music.equalizer.sound.speaker.receiver;

import android.os.Bundle;

import com.normedor.booster.music.equalizer.sound.speaker.MediaSessionReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.PlaybackState;
import com.normedor.booster.music.equalizer.sound.speaker.TrackInfo;

public class AndroidMusicReceiver extends MediaSessionReceiver {

    public AndroidMusicReceiver() {
        super("com.android.music", "Android Music SongPlayer");
    }

    @Override
    public PlaybackState parseBroadcast(String action, Bundle bundle) {
        String packageNameOfBundle = bundle.getString("android.media.extra.PACKAGE_NAME");
        boolean isPlaying = false;
        // Broadcasts tagged with this package give playstate as an int, where 3 means playing; all
        // others use the boolean playing extra, which reads false when missing.
        if (packageNameOfBundle != null && packageNameOfBundle.equals("com.meizu.media.music")) {
            isPlaying = bundle.getInt("playstate") == 3;// 3 is media playing
        } else {
            isPlaying = bundle.getBoolean("playing");
        }
        String artist = bundle.getString("artist");
        String track = bundle.getString("track");
        String app = bundle.getString("app");
        long albumId = bundle.getLong("albumId");
        // The stored track is replaced only when at least one name is present, so a bare state
        // update keeps the last title; albumId reads 0 when absent.
        if (artist != null || track != null) {
            trackInfo = new TrackInfo(albumId, artist, track);
        }
        // A missing app extra falls back to the name passed to the constructor.
        if (app == null)
            app = defaultAppName;
        return new PlaybackState(trackInfo, isPlaying, app);
    }

}
