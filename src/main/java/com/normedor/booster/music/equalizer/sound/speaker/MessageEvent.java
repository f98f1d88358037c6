/*
 * A string message wrapped as an immutable event object.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

public class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
