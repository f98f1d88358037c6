/*
 * Stand-in for the dialog library's BaseDialog (not served by any registry here): a plain dialog
 * showing the builder's content view.
 */
package com.androidbase.dialoglibrary;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public class BaseDialog extends AppCompatDialog {
    public BaseDialog(Context context) {
        super(context);
    }
}
