/*
 * A Runnable that fixes a rating value at construction and passes it to
 * DLBuilder_rating2.onRatingSubmitted when run, so the value sent is the one captured, not a later
 * one.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import com.normedor.booster.music.equalizer.sound.speaker.ui.dialog.DLBuilder_rating2;

public class RatingDelayedTask implements Runnable {
    private final DLBuilder_rating2 builder;
    private final float rating;

    public RatingDelayedTask(DLBuilder_rating2 builder, float rating) {
        this.builder = builder;
        this.rating = rating;
    }

    @Override
    public void run() {
        builder.onRatingSubmitted(rating);
    }
}
