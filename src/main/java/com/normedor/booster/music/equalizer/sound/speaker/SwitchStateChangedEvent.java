package com.normedor.booster.music.equalizer.sound.speaker;

/**
 * Posted when the light band was switched from the notification.
 */
public class SwitchStateChangedEvent {
    public static final SwitchStateChangedEvent INSTANCE = new SwitchStateChangedEvent();
}
