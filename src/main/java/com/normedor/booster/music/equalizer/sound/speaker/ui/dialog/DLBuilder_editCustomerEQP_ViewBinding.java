/*
 * Binding helper that pairs a DLBuilder_editCustomerEQP with its inflated view by looking up the
 * name-entry EditText by id.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedor.booster.music.equalizer.sound.speaker.R;

public class DLBuilder_editCustomerEQP_ViewBinding implements Unbinder {
    public DLBuilder_editCustomerEQP target;

    @UiThread
    public DLBuilder_editCustomerEQP_ViewBinding(DLBuilder_editCustomerEQP target, View source) {
        this.target = target;

        // ButterKnife's lookup fails with the quoted field description when the id is missing from
        // the source or the view is not an EditText.
        Utils.findRequiredViewAsType(source, R.id.dialogEditCEQP_ET_editName, "field 'et_editName'", EditText.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
