/*
 * Binds the Musixmatch package and display name to MediaSessionReceiver, with no broadcast parsing
 * of its own.
 */
package com.normedor.booster.music.equalizer.sound.speaker.receiver;

import com.normedor.booster.music.equalizer.sound.speaker.MediaSessionReceiver;

public class MusixmatchReceiver extends MediaSessionReceiver {
    public MusixmatchReceiver() {
        super("com.musixmatch.android.lyrify", "MusiXmatch SongPlayer");
    }
}
