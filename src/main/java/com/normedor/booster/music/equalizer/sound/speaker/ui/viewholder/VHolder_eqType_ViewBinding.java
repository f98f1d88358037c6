/*
 * Butter Knife binder for VHolder_eqType. It looks up the tile base, title and icon in source and
 * assigns them to the holder's fields; unbind nulls those fields.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedor.booster.music.equalizer.sound.speaker.R;

public class VHolder_eqType_ViewBinding implements Unbinder {
    public VHolder_eqType target;

    @UiThread
    public VHolder_eqType_ViewBinding(VHolder_eqType target, View source) {
        this.target = target;

        // viewBase is fetched as a plain View, so no cast check is made for it, unlike the other
        // two views.
        target.viewBase = Utils.findRequiredView(source, R.id.itemEQType_layout_base, "field 'viewBase'");
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.itemEQType_TV_title, "field 'tv_title'", TextView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.itemEQType_IV_icon, "field 'iv_icon'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VHolder_eqType target = this.target;
        // Bindings can be cleared only once; a second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewBase = null;
        target.tv_title = null;
        target.iv_icon = null;
    }
}
