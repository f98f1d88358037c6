package com.normedor.booster.music.equalizer.sound.speaker;

/**
 * Whether bass boost and the virtualizer are on, as MainActivity last applied them.
 */
public class EffectSettings {
    public static final Effect bassBoost = new Effect();
    public static final Effect virtualizer = new Effect();

    public static class Effect {
        public volatile boolean on;

        public boolean isOn() {
            return on;
        }
    }
}
