/*
 * Fills the five price and name TextView fields of RVVHolder_subType from a source view by id, and
 * nulls them again in unbind. No listeners are attached.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedor.booster.music.equalizer.sound.speaker.R;

public class RVVHolder_subType_ViewBinding implements Unbinder {
  public RVVHolder_subType target;

  @UiThread
  public RVVHolder_subType_ViewBinding(RVVHolder_subType target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, naming the field in
    // the message.
    target.tvPrice1Day = Utils.findRequiredViewAsType(source, R.id.subType_TV_price1Day, "field 'tvPrice1Day'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.subType_TV_name, "field 'tvName'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.subType_TV_originalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.subType_TV_price, "field 'tvPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.subType_TV_discount, "field 'tvDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RVVHolder_subType target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice1Day = null;
    target.tvName = null;
    target.tvOriginalPrice = null;
    target.tvPrice = null;
    target.tvDiscount = null;
  }
}
