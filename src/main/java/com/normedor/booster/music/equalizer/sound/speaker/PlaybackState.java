/*
 * An immutable snapshot of one player report: the track (possibly null), whether it plays, and the
 * app name to show.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

public class PlaybackState {
    public final TrackInfo trackInfo;
    public final boolean playing;
    public final String appName;

    public PlaybackState(TrackInfo trackInfo, boolean playing, String appName) {
        this.trackInfo = trackInfo;
        this.playing = playing;
        this.appName = appName;
    }
}
