/*
 * Fills the five view fields of RVVHolder_eqType from a source view by id and clears them again in
 * unbind. It has no listeners, so unbind only nulls the fields. The constructor throws if any id
 * is missing or has the wrong view type.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.ui.view.SkinCompatSizeView;
import com.normedor.booster.music.equalizer.sound.speaker.ui.view.SkinTintImageView;

public class RVVHolder_eqType_ViewBinding implements Unbinder {
  public RVVHolder_eqType target;

  @UiThread
  public RVVHolder_eqType_ViewBinding(RVVHolder_eqType target, View source) {
    this.target = target;

    // viewBase is found without a type check, because the field is a plain View.
    target.viewBase = Utils.findRequiredView(source, R.id.itemEQType_layout_base, "field 'viewBase'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.itemEQType_TV_title, "field 'tv_title'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.itemEQType_IV_icon, "field 'iv_icon'", SkinTintImageView.class);
    target.phPaddingLeft = Utils.findRequiredViewAsType(source, R.id.itemEQType_padding_PHVL, "field 'phPaddingLeft'", SkinCompatSizeView.class);
    target.phPaddingRight = Utils.findRequiredViewAsType(source, R.id.itemEQType_padding_PHVR, "field 'phPaddingRight'", SkinCompatSizeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RVVHolder_eqType target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBase = null;
    target.tv_title = null;
    target.iv_icon = null;
    target.phPaddingLeft = null;
    target.phPaddingRight = null;
  }
}
