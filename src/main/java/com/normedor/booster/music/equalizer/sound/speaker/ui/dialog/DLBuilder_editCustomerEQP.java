/*
 * Dialog builder subclass whose protected constructor hands the parent builder a null context.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.dialog;

import com.androidbase.dialoglibrary.BaseDialogFragment;

public class DLBuilder_editCustomerEQP extends BaseDialogFragment.Builder<DLBuilder_editCustomerEQP> {

    protected DLBuilder_editCustomerEQP() {
        super(null);
    }
}
