/*
 * Dialog builder that declares one ButterKnife-bound view, the first rating layout; its
 * constructor passes a null context to the parent builder.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.dialog;

import android.view.View;

import butterknife.BindView;

import com.androidbase.dialoglibrary.BaseDialogFragment;
import com.normedor.booster.music.equalizer.sound.speaker.R;

public class DLBuilder_rating extends BaseDialogFragment.Builder<DLBuilder_rating> {

    @BindView(R.id.ratingDL_layout_rating1)
    public View layout_rating1;

    protected DLBuilder_rating() {
        super(null);
    }
}
