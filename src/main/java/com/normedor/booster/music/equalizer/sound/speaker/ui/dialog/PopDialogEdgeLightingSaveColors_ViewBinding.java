/*
 * Attaches debounced click listeners to the cancel and save views of the save-colors dialog. A
 * click whose view id is the save button runs the dialog's onSaveListener when one is set, and
 * every click dismisses the dialog. unbind detaches both listeners and drops the references,
 * throwing if called a second time.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedor.booster.music.equalizer.sound.speaker.ColorAddCallback;
import com.normedor.booster.music.equalizer.sound.speaker.R;

public class PopDialogEdgeLightingSaveColors_ViewBinding implements Unbinder {
    public PopDialogEdgeLightingSaveColors target;

    public View cancelView;
    public View saveView;

    @UiThread
    public PopDialogEdgeLightingSaveColors_ViewBinding(final PopDialogEdgeLightingSaveColors target, View source) {
        this.target = target;

        View view;
        // The cancel view is looked up only for its click; no field on the dialog stores it.
        view = Utils.findRequiredView(source, R.id.dialogESC_TV_cancel, "method 'onClickView'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (clickedView.getId() == R.id.dialogESC_TV_save) {
                    ColorAddCallback listener = target.onSaveListener;
                    if (listener != null) listener.onCallback();
                }
                // Dismissal runs whatever the id, so a click on the cancel view closes the dialog
                // without running the callback.
                target.dismiss();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialogESC_TV_save, "method 'onClickView'");
        this.saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // On the save button the id matches, so the callback runs before the dialog is
                // dismissed.
                if (clickedView.getId() == R.id.dialogESC_TV_save) {
                    ColorAddCallback listener = target.onSaveListener;
                    if (listener != null) listener.onCallback();
                }
                target.dismiss();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw rather than detach listeners twice.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.saveView.setOnClickListener(null);
        this.saveView = null;
    }
}
