/*
 * Binds the Sony Ericsson music package and display name to MediaSessionReceiver. WalkmanReceiver
 * uses the same package name.
 */
package com.normedor.booster.music.equalizer.sound.speaker.receiver;

import com.normedor.booster.music.equalizer.sound.speaker.MediaSessionReceiver;

public class SEMCReceiver extends MediaSessionReceiver {

    public SEMCReceiver() {
        super("com.sonyericsson.music", "SonyEricsson SongPlayer");
    }

}
