package com.normedor.booster.music.equalizer.sound.speaker;

/**
 * What the billing manager needs to know of the app.
 */
public interface BillingConfig {
}
