/*
 * Binds DLBuilder_rating's layout_rating1 field to the required view in the source layout and
 * clears it again on unbind.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedor.booster.music.equalizer.sound.speaker.R;

public class DLBuilder_rating_ViewBinding implements Unbinder {
    public DLBuilder_rating target;

    @UiThread
    public DLBuilder_rating_ViewBinding(DLBuilder_rating target, View source) {
        this.target = target;

        // findRequiredView throws with the quoted field name if the id is absent from the source.
        target.layout_rating1 = Utils.findRequiredView(source, R.id.ratingDL_layout_rating1, "field 'layout_rating1'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DLBuilder_rating target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_rating1 = null;
    }
}
