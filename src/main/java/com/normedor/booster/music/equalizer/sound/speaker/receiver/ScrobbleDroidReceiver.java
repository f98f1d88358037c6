/*
 * Binds the ScrobbleDroid package and display name to MediaSessionReceiver, with no broadcast
 * parsing of its own.
 */
package com.normedor.booster.music.equalizer.sound.speaker.receiver;

import com.normedor.booster.music.equalizer.sound.speaker.MediaSessionReceiver;

public class ScrobbleDroidReceiver extends MediaSessionReceiver {

    public ScrobbleDroidReceiver() {
        super("net.jjc1138.android.scrobbler", "ScrobbleDroid SongPlayer");
    }
}
