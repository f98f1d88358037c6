/*
 * A view holder for the app's lists that adds nothing to the library's base holder and only passes
 * the row view on.
 */
package com.normedor.booster.music.equalizer.sound.speaker.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.normedor.booster.music.equalizer.sound.infrastructurelibrary.BasicRVViewHolder;

public class BaseRVVHolder<T> extends BasicRVViewHolder<T> {

    public BaseRVVHolder(@NonNull View itemView) {
        super(itemView);
    }
}
