/*
 * Adds nothing to BasicViewHolder; it only passes the item view up, where the views are bound and
 * the context kept.
 */
package com.normedor.booster.music.equalizer.sound.infrastructurelibrary;

import android.view.View;

import androidx.annotation.NonNull;

public class BasicRVViewHolder<T> extends BasicViewHolder<T> {

    public BasicRVViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
