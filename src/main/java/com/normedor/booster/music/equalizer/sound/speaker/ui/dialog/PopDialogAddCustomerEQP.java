/*
 * Collects a name for a new preset. A name that is blank after trimming leaves the dialog open;
 * otherwise the dialog closes before the listener gets the name.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.dialog;

import android.widget.EditText;

import androidx.activity.ComponentActivity;

import com.normedor.booster.music.equalizer.sound.speaker.BasePopDialog;
import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.ValueListener;

/**
 * Asks a name for a copy of the Customize preset; OK hands on a name that is not blank.
 */
public class PopDialogAddCustomerEQP extends BasePopDialog<PopDialogAddCustomerEQP> {
    public ValueListener<String> onConfirmListener;
    public final EditText etName;

    public PopDialogAddCustomerEQP(ComponentActivity activity) {
        super(activity, R.layout.poplayout_addcustomereqp);
        etName = contentView.findViewById(R.id.dialogAddCEQP_ET_editName);
        contentView.findViewById(R.id.dialogAddCEQP_TV_cancel).setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.dialogAddCEQP_TV_confirm).setOnClickListener(v -> {
            // Surrounding spaces are trimmed, so "  Rock " is handed on as "Rock".
            String name = etName.getText().toString().trim();
            if (name.isEmpty()) return;
            dismiss();
            if (onConfirmListener != null) onConfirmListener.onValue(name);
        });
    }

    @Override
    public void showDialog() {
        // The field is cleared on every show so a name typed earlier does not carry over.
        etName.setText("");
        super.showDialog();
    }
}
