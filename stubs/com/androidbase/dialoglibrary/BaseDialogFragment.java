/*
 * Stand-in for the dialog library's BaseDialogFragment (not served by any registry here): only its
 * Builder, which shows contentView in a BaseDialog.
 */
package com.androidbase.dialoglibrary;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

public class BaseDialogFragment {

    public static class Builder<T extends Builder<T>> {
        public FragmentActivity context;
        public View contentView;
        public boolean cancelable = true;
        /** Dialog width in pixels; 0 leaves the default. */
        public int width;
        private BaseDialog dialog;

        public Builder(FragmentActivity context) {
            this.context = context;
        }

        public FragmentActivity getActivity() {
            return context;
        }

        /** Builds the dialog, shows it and returns it. */
        public BaseDialog create() {
            dialog = new BaseDialog(context);
            dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            dialog.show();
            if (width > 0) {
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
