/*
 * Offers rename and delete for one preset. Rename trims the name and ignores it when blank; delete
 * always closes the dialog and reports true. The dialog closes before either listener runs, and
 * setInitialName fills the field before the dialog is shown.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.dialog;

import android.widget.EditText;

import androidx.activity.ComponentActivity;

import com.normedor.booster.music.equalizer.sound.speaker.BasePopDialog;
import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.ValueListener;

/**
 * Renames (a name that is not blank) or deletes a preset the user saved.
 */
public class PopDialogEditCustomerEQP extends BasePopDialog<PopDialogEditCustomerEQP> {
    public ValueListener<String> onRenameListener;
    public ValueListener<Boolean> onDeleteListener;
    public final EditText etName;

    public PopDialogEditCustomerEQP(ComponentActivity activity) {
        super(activity, R.layout.poplayout_editcustomereqp);
        etName = contentView.findViewById(R.id.dialogEditCEQP_ET_editName);
        contentView.findViewById(R.id.dialogEditCEQP_TV_rename).setOnClickListener(v -> {
            // A name that is blank after trimming keeps the dialog open and calls no listener.
            String name = etName.getText().toString().trim();
            if (name.isEmpty()) return;
            dismiss();
            if (onRenameListener != null) onRenameListener.onValue(name);
        });
        contentView.findViewById(R.id.dialogEditCEQP_TV_delete).setOnClickListener(v -> {
            dismiss();
            if (onDeleteListener != null) onDeleteListener.onValue(true);
        });
    }

    public void setInitialName(String name) {
        etName.setText(name);
    }
}
