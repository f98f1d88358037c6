/*
 * A mutable int box shared by reference between callers.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

public class Offset {
    public int value;
}
