package com.normedor.booster.music.equalizer.sound.speaker;

/**
 * The app's billing settings. publicKey is the store's licence key of the app, against which every
 * purchase signature is checked; it is not in these sources, so no purchase passes.
 */
public class DefaultBillingConfig implements BillingConfig {
    public String publicKey = "";
}
