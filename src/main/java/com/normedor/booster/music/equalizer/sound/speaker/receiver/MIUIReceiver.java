/*
 * Binds the MIUI player package and display name to MediaSessionReceiver and uses its inherited
 * broadcast handling.
 */
package com.normedor.booster.music.equalizer.sound.speaker.receiver;

import com.normedor.booster.music.equalizer.sound.speaker.MediaSessionReceiver;

public class MIUIReceiver extends MediaSessionReceiver {

    public MIUIReceiver() {
        super("com.miui.player", "MIUI SongPlayer");
    }
}
