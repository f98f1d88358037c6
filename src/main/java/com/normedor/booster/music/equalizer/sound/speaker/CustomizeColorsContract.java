package com.normedor.booster.music.equalizer.sound.speaker;

import java.util.ArrayList;

/**
 * An adapter whose list of colour entries can be reordered in place.
 */
public interface CustomizeColorsContract {
    ArrayList<?> getColorItems();
}
