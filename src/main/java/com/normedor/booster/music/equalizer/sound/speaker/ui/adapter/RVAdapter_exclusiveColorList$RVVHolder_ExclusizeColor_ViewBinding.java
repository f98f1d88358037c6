/*
 * Connects a RVVHolder_ExclusizeColor to its item view: the constructor finds the theme image and
 * edge light line view by id and stores them in the holder, and unbind clears them along with
 * target.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.edgelightinglibrary.view.EdgeLightLineView;
import com.normedor.booster.music.equalizer.sound.speaker.R;

public class RVAdapter_exclusiveColorList$RVVHolder_ExclusizeColor_ViewBinding implements Unbinder {
    public RVAdapter_exclusiveColorList.RVVHolder_ExclusizeColor target;

    @UiThread
    public RVAdapter_exclusiveColorList$RVVHolder_ExclusizeColor_ViewBinding(RVAdapter_exclusiveColorList.RVVHolder_ExclusizeColor itemEC, View view) {
        this.target = itemEC;
        // Each lookup fails with an exception naming the field when the id is absent from the
        // inflated layout or holds another view type.
        itemEC.ivTheme = Utils.findRequiredViewAsType(view, R.id.itemEC_IV_theme, "field 'ivTheme'", ImageView.class);
        itemEC.elvEdgeLightLine = Utils.findRequiredViewAsType(view, R.id.itemEC_ELV_edgeLightLine, "field 'elvEdgeLightLine'", EdgeLightLineView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RVAdapter_exclusiveColorList.RVVHolder_ExclusizeColor itemEC = this.target;
        if (itemEC == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind throw.
        this.target = null;
        itemEC.ivTheme = null;
        itemEC.elvEdgeLightLine = null;
    }
}
