/*
 * A grid tile for one EQ preset. bind picks the icon by exact match on the item's raw name and
 * shows the localized title from EqTypeItem.getDisplayName. It then enables or disables every part
 * of the tile according to EqStateHelper. updateSelected switches the selected look, animating the
 * title style only when the state actually changes.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.normedor.booster.music.equalizer.sound.speaker.EqStateHelper;
import com.normedor.booster.music.equalizer.sound.speaker.EqTypeItem;
import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.ViewAnimUtils;
import com.normedor.booster.music.equalizer.sound.speaker.base.BaseVHolder;

public class VHolder_eqType extends BaseVHolder<EqTypeItem> {

    @BindView(R.id.itemEQType_IV_icon)
    public ImageView iv_icon;
    @BindView(R.id.itemEQType_layout_base)
    public View viewBase;
    @BindView(R.id.itemEQType_TV_title)
    public TextView tv_title;

    public VHolder_eqType(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(EqTypeItem item) {
        // A null item or null name returns without touching the views, so they keep whatever they
        // showed before.
        if (item != null && item.name != null) {
            int iconResId;
            // String switch matching uses equals, so it is case-sensitive. For example, "bass" or
            // "Heavy metal" falls through to the default icon.
            switch (item.name) {
                case "Bass":
                    iconResId = R.drawable.iconselecte_eqtype_bass;
                    break;
                case "Pop":
                    iconResId = R.drawable.iconselecte_eqtype_pop;
                    break;
                case "Rock":
                    iconResId = R.drawable.iconselecte_eqtype_rock;
                    break;
                case "Rap":
                    iconResId = R.drawable.iconselecte_eqtype_rap;
                    break;
                case "Jazz":
                    iconResId = R.drawable.iconselecte_eqtype_jazz;
                    break;
                case "Blues":
                    iconResId = R.drawable.iconselecte_eqtype_blues;
                    break;
                case "Country":
                    iconResId = R.drawable.iconselecte_eqtype_country;
                    break;
                case "Vocals":
                    iconResId = R.drawable.iconselecte_eqtype_vocals;
                    break;
                case "Dance":
                    iconResId = R.drawable.iconselecte_eqtype_dance;
                    break;
                case "Live":
                    iconResId = R.drawable.iconselecte_eqtype_live;
                    break;
                case "Heavy Metal":
                    iconResId =R.drawable.iconselecte_eqtype_heavymetal;
                    break;
                case "ACG":
                    iconResId = R.drawable.iconselecte_eqtype_acg;
                    break;
                case "Electronic":
                    iconResId = R.drawable.iconselecte_eqtype_electronic;
                    break;
                case "Phonograph":
                    iconResId = R.drawable.iconselecte_eqtype_phonograph;
                    break;
                case "Enhance":
                  iconResId =  R.drawable.iconselecte_eqtype_enhance;
                  break;
                case  "Customize":
                   iconResId = R.drawable.iconselecte_eqtype_custom;
                   break;
                default:
                    // 默认图标资源ID
                    iconResId =R.drawable.iconselecte_eqtype_default;
                    break;
            }
            iv_icon.setImageResource(iconResId);
            // The icon comes from the raw name, but the text shown comes from getDisplayName, so a
            // name can be translated without changing the icon mapping.
            String typeName = EqTypeItem.getDisplayName(context, item.name);
            tv_title.setText(typeName);
            // When EQ is off the whole tile stops taking clicks and every part shows its disabled
            // state.
            viewBase.setClickable(EqStateHelper.isEnabled());
            viewBase.setEnabled(EqStateHelper.isEnabled());
            iv_icon.setEnabled(EqStateHelper.isEnabled());
            tv_title.setEnabled(EqStateHelper.isEnabled());
        }
    }

    public void updateSelected(boolean newSelected) {
        // viewBase's selected flag is the reference, so the icon and title stay in step only if
        // selection is always changed through this method.
        if (viewBase.isSelected() != newSelected) {
            if (newSelected) {
                // The title style is applied before the selected flags change, and is skipped
                // entirely when the state is unchanged.
                ViewAnimUtils.applySelectedStyle(tv_title);
            } else {
                ViewAnimUtils.applyUnselectedStyle(tv_title);
            }
            viewBase.setSelected(newSelected);
            iv_icon.setSelected(newSelected);
            tv_title.setSelected(newSelected);
        }
    }
}
