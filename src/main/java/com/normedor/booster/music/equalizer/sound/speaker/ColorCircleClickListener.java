/*
 * Forwards a click on a colour item's circle, with its holder and the clicked view, to the
 * adapter's onItemClick, where the click is handled. ColorItemDeleteListener has the same shape
 * but calls onItemDelete.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.view.View;

import com.normedor.booster.music.equalizer.sound.speaker.ui.adapter.RVAdapter_customizeColors;

public class ColorCircleClickListener implements View.OnClickListener {
    private final RVAdapter_customizeColors adapter;
    private final RVAdapter_customizeColors.RVVHolder_CustomizeColorItem holder;

    public ColorCircleClickListener(RVAdapter_customizeColors adapter, RVAdapter_customizeColors.RVVHolder_CustomizeColorItem holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(holder, view);
    }
}
