/*
 * Implemented by objects that reapply the current theme when applyTheme is called.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

public interface ThemeObserver {
    void applyTheme();
}
