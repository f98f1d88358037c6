/*
 * Bottom sheet dialog that, on back press, closes itself and then passes its context to an exit
 * dialog's rate step.
 */
package magic.mobile.tech;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PromoteExitDialog extends BottomSheetDialog {

    @Override
    public void onBackPressed()
    {
        // Dismisses first, then starts the rate step.
        dismiss();
        (new ExitDialog()).rate(getContext());
    }

    @Override
    public void show()
    {
        super.show();
    }

    protected PromoteExitDialog()
    {
        super(null);
    }
}
