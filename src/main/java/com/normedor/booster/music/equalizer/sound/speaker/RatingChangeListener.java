/*
 * Passes each rating-bar change, with the UiHandler given at construction, to
 * DLBuilder_rating2.onRatingChangedDelayed, so the builder gets the same handler on every call.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.widget.RatingBar;

import com.normedor.booster.music.equalizer.sound.speaker.ui.dialog.DLBuilder_rating2;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    private final DLBuilder_rating2 builder;
    private final UiHandler handler;

    public RatingChangeListener(DLBuilder_rating2 builder, UiHandler handler) {
        this.builder = builder;
        this.handler = handler;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Changes made from code also arrive here, not only touches; fromUser is passed on
        // unchanged so the builder can tell the two apart.
        builder.onRatingChangedDelayed(handler, ratingBar, rating, fromUser);
    }
}
