/*
 * Immutable holder of a track's album id, artist and title, each set once in the constructor.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

public class TrackInfo {
    public final long albumId;
    public final String artist;
    public final String track;

    public TrackInfo(long albumId, String artist, String track) {
        this.albumId = albumId;
        this.artist = artist;
        this.track = track;
    }
}
