/*
 * Binds DLBuilder_rating2's exit text and rating bar to views in the given source and wires a
 * debounced click on the exit text that dismisses the dialog. unbind releases the rating bar
 * reference and the click listener, and throws if the binding was already cleared.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.dialog;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedor.booster.music.equalizer.sound.speaker.R;

public class DLBuilder_rating2_ViewBinding implements Unbinder {
    public DLBuilder_rating2 target;

    public View exitView;

    @UiThread
    public DLBuilder_rating2_ViewBinding(final DLBuilder_rating2 target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, so the raw view is kept in
        // exitView for unbind to detach its listener.
        view = Utils.findRequiredView(source, R.id.rating2_TV_no, "field 'tv_exit' and method 'onClickView'");
        target.tv_exit = Utils.castView(view, R.id.rating2_TV_no, "field 'tv_exit'", TextView.class);
        this.exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The id check passes for the exit text, the view this listener is attached to.
                if (clickedView.getId() == R.id.rating2_TV_no) {
                    target.dismiss();
                }
            }
        });
        target.rb_ratingStar = Utils.findRequiredViewAsType(source, R.id.rating2_RB, "field 'rb_ratingStar'", RatingBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DLBuilder_rating2 target = this.target;
        // Clearing target on the first call makes any later unbind throw, so the teardown runs
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rb_ratingStar = null;

        this.exitView.setOnClickListener(null);
        this.exitView = null;
    }
}
