/*
 * Shows one equalizer preset in a list row. bindData picks an icon by exact name match, sets the
 * displayed title and enables or disables the row based on AvailabilityChecker. setSelectedState
 * switches between the selected and unselected look, with an animation and new spacer widths. The
 * view fields are filled by the matching view binding before either method is called. bindData
 * never touches the selected state, so a reused holder keeps its old selected look until
 * setSelectedState is called again.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.normedor.booster.music.equalizer.sound.speaker.AvailabilityChecker;
import com.normedor.booster.music.equalizer.sound.speaker.EQParameters;
import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.ViewAnimUtils;
import com.normedor.booster.music.equalizer.sound.speaker.base.BaseRVVHolder;
import com.normedor.booster.music.equalizer.sound.speaker.ui.view.SkinCompatSizeView;
import com.normedor.booster.music.equalizer.sound.speaker.ui.view.SkinTintImageView;

/**
 * Shows one equalizer preset: an icon and title chosen by name, plus a selected look whose
 * state lives in viewBase.
 */
public class RVVHolder_eqType extends BaseRVVHolder<EQParameters> {

    /**
     * Its selected flag is the single record of whether the row looks selected; setSelectedState
     * compares against it before doing any work.
     */
    @BindView(R.id.itemEQType_layout_base)
    public View viewBase;
    @BindView(R.id.itemEQType_TV_title)
    public TextView tv_title;
    @BindView(R.id.itemEQType_IV_icon)
    public SkinTintImageView iv_icon;
    /**
     * The spacers on either side of the content. Their widths switch between the selected and
     * unselected dimens in setSelectedState.
     */
    @BindView(R.id.itemEQType_padding_PHVL)
    public SkinCompatSizeView phPaddingLeft;
    @BindView(R.id.itemEQType_padding_PHVR)
    public SkinCompatSizeView phPaddingRight;

    public RVVHolder_eqType(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * A null parameter or a null name returns before any view is touched, so the holder keeps
     * whatever it showed before.
     */
    @Override
    public void bindData(EQParameters eqParameters) {
        if (eqParameters == null || eqParameters.name == null) return;
        int res;
        // Matching is exact and case-sensitive. For example, "pop" or "Rock " with a trailing
        // space falls through to the default icon.
        switch (eqParameters.name) {
            case "Customize":
                res = R.drawable.iconselecte_eqtype_custom;
                break;
            case "Pop":
                res = R.drawable.iconselecte_eqtype_pop;
                break;
            case "Rock":
                res = R.drawable.iconselecte_eqtype_rock;
                break;
            case "Rap":
                res = R.drawable.iconselecte_eqtype_rap;
                break;
            case "Heavy Metal":
                res = R.drawable.iconselecte_eqtype_heavymetal;
                break;
            case "ACG":
                res = R.drawable.iconselecte_eqtype_acg;
                break;
            case "Blues":
                res = R.drawable.iconselecte_eqtype_blues;
                break;
            case "Dance":
                res = R.drawable.iconselecte_eqtype_dance;
                break;
            case "Electronic":
                res = R.drawable.iconselecte_eqtype_electronic;
                break;
            case "Jazz":
                res = R.drawable.iconselecte_eqtype_jazz;
                break;
            case "Bass":
                res = R.drawable.iconselecte_eqtype_bass;
                break;
            case "Enhance":
                res = R.drawable.iconselecte_eqtype_enhance;
                break;
            case "Country":
                res = R.drawable.iconselecte_eqtype_country;
                break;
            case "Live":
                res = R.drawable.iconselecte_eqtype_live;
                break;
            case "Vocals":
                res = R.drawable.iconselecte_eqtype_vocals;
                break;
            case "Phonograph":
                res = R.drawable.iconselecte_eqtype_phonograph;
                break;
            default:
                res = R.drawable.iconselecte_eqtype_default;
        }
        iv_icon.setImageResource(res);
        // The title comes from getDisplayName with the raw name, not from the name itself.
        tv_title.setText(EQParameters.getDisplayName(context, eqParameters.name));
        // Availability is checked again on every bind, so a reused row picks up the current
        // result. When it reports false, the row, the icon and the title are all disabled.
        viewBase.setEnabled(AvailabilityChecker.isAvailable());
        iv_icon.setEnabled(AvailabilityChecker.isAvailable());
        tv_title.setEnabled(AvailabilityChecker.isAvailable());
    }

    /**
     * Does nothing when viewBase already has the requested state. For example, a second call with
     * true on a selected row neither replays the animation nor resets the spacer widths.
     */
    public void setSelectedState(boolean isSelected) {
        if (viewBase.isSelected() != isSelected) {
            // The title animation starts before the selected flags change.
            if (isSelected) {
                ViewAnimUtils.animateIn(tv_title);
            } else {
                ViewAnimUtils.animateOut(tv_title);
            }
            viewBase.setSelected(isSelected);
            iv_icon.setSelected(isSelected);
            tv_title.setSelected(isSelected);
            // Selected rows take the _selected spacer dimens on both sides, and unselected rows go
            // back to the plain ones.
            if (isSelected) {
                phPaddingLeft.setPlaceHolderWidthRes(R.dimen.placeHolderWidth_eqTypePaddingLeft_selected);
                phPaddingRight.setPlaceHolderWidthRes(R.dimen.placeHolderWidth_eqTypePaddingRight_selected);
            } else {
                phPaddingLeft.setPlaceHolderWidthRes(R.dimen.placeHolderWidth_eqTypePaddingLeft);
                phPaddingRight.setPlaceHolderWidthRes(R.dimen.placeHolderWidth_eqTypePaddingRight);
            }
        }
    }

}
