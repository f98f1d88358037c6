/*
 * Binds the PlayerPro trial package and display name to MediaSessionReceiver, with no parsing
 * override.
 */
package com.normedor.booster.music.equalizer.sound.speaker.receiver;

import com.normedor.booster.music.equalizer.sound.speaker.MediaSessionReceiver;

public class PlayerProReceiver extends MediaSessionReceiver {

    public PlayerProReceiver() {
        super("com.tbig.playerprotrial", "PlayerPro");
    }

}
