/*
 * Routes a click to the color list adapter's onItemClick along with the holder fixed when the
 * listener was made, so each listener serves exactly one holder.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.view.View;

import com.normedor.booster.music.equalizer.sound.speaker.ui.adapter.RVAdapter_exclusiveColorList;

public class ExclusiveColorClickListener implements View.OnClickListener {
    private final RVAdapter_exclusiveColorList adapter;
    private final RVAdapter_exclusiveColorList.RVVHolder_ExclusizeColor holder;

    public ExclusiveColorClickListener(RVAdapter_exclusiveColorList adapter, RVAdapter_exclusiveColorList.RVVHolder_ExclusizeColor holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(holder, view);
    }
}
