/*
 * Binds the LG music package and display name to MediaSessionReceiver and uses its inherited
 * broadcast handling.
 */
package com.normedor.booster.music.equalizer.sound.speaker.receiver;

import com.normedor.booster.music.equalizer.sound.speaker.MediaSessionReceiver;

public class LGReceiver extends MediaSessionReceiver {

    public LGReceiver() {
        super("com.lge.music", "LG SongPlayer");
    }
}
