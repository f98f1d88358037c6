/*
 * Generic view holder that only hands its item view to BasicViewHolder and adds no state or
 * behavior of its own.
 */
package com.normedor.booster.music.equalizer.sound.speaker.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.normedor.booster.music.equalizer.sound.infrastructurelibrary.BasicViewHolder;

public class BaseVHolder<T> extends BasicViewHolder<T> {

    public BaseVHolder(@NonNull View itemView) {
        super(itemView);
    }
}
