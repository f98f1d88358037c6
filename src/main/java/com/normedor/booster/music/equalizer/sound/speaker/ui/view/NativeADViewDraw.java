/*
 * Supplies a specific layout and ad-content view id to the ADView base class.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normedor.booster.music.equalizer.sound.speaker.R;

public class NativeADViewDraw extends ADView{
    public NativeADViewDraw(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public int getLayoutID() {
        return R.layout.nativead_content_viewdraw;
    }

    @Override
    public int getAdContentId() {
        return R.id.nativeAdContent_UNAV;
    }
}
