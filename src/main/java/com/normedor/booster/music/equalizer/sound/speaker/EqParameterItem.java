package com.normedor.booster.music.equalizer.sound.speaker;

/**
 * One band row: its value, the value its switch restores, and the switch.
 */
public class EqParameterItem {
    public final String title;
    public int value;
    public int savedValue;
    public boolean enabled = true;

    public EqParameterItem(String title, int value) {
        this.title = title;
        this.value = value;
        this.savedValue = value;
    }
}
