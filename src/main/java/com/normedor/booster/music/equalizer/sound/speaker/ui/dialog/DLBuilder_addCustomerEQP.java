/*
 * Dialog builder subclass whose protected constructor hands the parent builder a null context.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.dialog;

import com.androidbase.dialoglibrary.BaseDialogFragment;

public class DLBuilder_addCustomerEQP extends BaseDialogFragment.Builder<DLBuilder_addCustomerEQP> {

    protected DLBuilder_addCustomerEQP() {
        super(null);
    }
}
