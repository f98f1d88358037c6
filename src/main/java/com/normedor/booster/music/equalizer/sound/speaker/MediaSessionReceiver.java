package com.normedor.booster.music.equalizer.sound.speaker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the music-player receivers: turns a player's broadcast into a PlaybackState, stores it
 * on that player's PlaybackController and tells every ListenerRegistry listener.
 */
public class MediaSessionReceiver extends BroadcastReceiver {
    public final String packageName;
    public final String defaultAppName;
    public TrackInfo trackInfo;

    public MediaSessionReceiver(String packageName, String defaultAppName) {
        this.packageName = packageName;
        this.defaultAppName = defaultAppName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        PlaybackState state = parseBroadcast(intent.getAction(), extras == null ? new Bundle() : extras);
        if (state == null) {
            return;
        }
        PlaybackController controller = PlaybackController.getInstance(packageName);
        controller.setCurrentState(state);
        for (ListenerRegistry.Listener listener : ListenerRegistry.getInstance().listeners) {
            if (listener != null) {
                listener.onPlaybackChanged(controller.getState(), controller.getPosition(), state.playing);
            }
        }
    }

    /**
     * The common extras; the track is replaced only when artist or track is present.
     */
    public PlaybackState parseBroadcast(String action, Bundle bundle) {
        boolean isPlaying = bundle.getBoolean("playing");
        String artist = bundle.getString("artist");
        String track = bundle.getString("track");
        long albumId = bundle.getLong("albumId");
        if (artist != null || track != null) {
            trackInfo = new TrackInfo(albumId, artist, track);
        }
        return new PlaybackState(trackInfo, isPlaying, defaultAppName);
    }
}
