/*
 * Binds the fragment's color-grid RecyclerView for ButterKnife. The constructor finds it by id in
 * the inflated source view and stores it on the target, and unbind clears it again.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedor.booster.music.equalizer.sound.speaker.R;

public class EdgeLightingExclusiveColorFragment_ViewBinding implements Unbinder {
    public EdgeLightingExclusiveColorFragment target;

    @UiThread
    public EdgeLightingExclusiveColorFragment_ViewBinding(EdgeLightingExclusiveColorFragment target, View source) {
        this.target = target;

        // Throws if source has no view with this id or the view is not a RecyclerView, so the
        // layout and the field must agree.
        target.rvColorList = Utils.findRequiredViewAsType(source, R.id.exclusiveColor_RV_colorList, "field 'rvColorList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EdgeLightingExclusiveColorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind hit the exception above.
        this.target = null;

        target.rvColorList = null;
    }
}
