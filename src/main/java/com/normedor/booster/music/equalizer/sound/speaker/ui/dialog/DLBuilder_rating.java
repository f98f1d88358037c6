package com.normedor.booster.music.equalizer.sound.speaker.ui.dialog;

import com.androidbase.dialoglibrary.BaseDialogFragment;

/**
 * Self-typed builder, so inherited chained setters return DLBuilder_rating.
 */
public class DLBuilder_rating extends BaseDialogFragment.Builder<DLBuilder_rating> {

    protected DLBuilder_rating() {
        super(null);
    }
}
