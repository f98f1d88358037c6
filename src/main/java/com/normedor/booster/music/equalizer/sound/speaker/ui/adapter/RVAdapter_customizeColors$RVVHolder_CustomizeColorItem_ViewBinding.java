/*
 * Connects a RVVHolder_CustomizeColorItem to its item view: the constructor looks up the color
 * circle and delete icon by id and stores them in the holder's fields, and unbind clears those
 * fields and the target.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.ui.view.ColorCircleView;

public class RVAdapter_customizeColors$RVVHolder_CustomizeColorItem_ViewBinding implements Unbinder {
    public RVAdapter_customizeColors.RVVHolder_CustomizeColorItem target;

    @UiThread
    public RVAdapter_customizeColors$RVVHolder_CustomizeColorItem_ViewBinding(RVAdapter_customizeColors.RVVHolder_CustomizeColorItem itemCC, View view) {
        this.target = itemCC;
        // findRequiredViewAsType throws if the id is missing or of the wrong type, naming the
        // field from the description string.
        itemCC.colorCircleView = Utils.findRequiredViewAsType(view, R.id.itemCC_CCV_color, "field 'colorCircleView'", ColorCircleView.class);
        itemCC.ivDelete = Utils.findRequiredViewAsType(view, R.id.itemCC_IV_delete, "field 'ivDelete'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RVAdapter_customizeColors.RVVHolder_CustomizeColorItem itemCC = this.target;
        if (itemCC == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind hit the check above and throw.
        this.target = null;
        itemCC.colorCircleView = null;
        itemCC.ivDelete = null;
    }
}
