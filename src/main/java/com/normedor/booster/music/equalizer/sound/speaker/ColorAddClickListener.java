/*
 * Forwards the add holder's click, with that holder and the clicked view, to the adapter's
 * onAddClick, so the adapter decides what an add does. It keeps no state besides the two
 * references.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.view.View;

import com.normedor.booster.music.equalizer.sound.speaker.ui.adapter.RVAdapter_customizeColors;

public class ColorAddClickListener implements View.OnClickListener {
    private final RVAdapter_customizeColors adapter;
    private final RVAdapter_customizeColors.AddColorHolder holder;

    public ColorAddClickListener(RVAdapter_customizeColors adapter, RVAdapter_customizeColors.AddColorHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.onAddClick(holder, view);
    }
}
