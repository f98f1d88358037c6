/*
 * Binds the fragment's color list, edit-done icon and edit-done text to views in the given source
 * and routes debounced clicks from both edit-done views to onClickView, matching the fragment's
 * @OnClick. unbind clears the three fields and both listeners, and throws if the binding was
 * already cleared.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normedor.booster.music.equalizer.sound.speaker.R;

public class EdgeLightingCustomizeColorFragment_ViewBinding implements Unbinder {
    public EdgeLightingCustomizeColorFragment target;

    public View editDoneIconView;
    public View editDoneTextView;

    @UiThread
    public EdgeLightingCustomizeColorFragment_ViewBinding(final EdgeLightingCustomizeColorFragment target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted field description if the id is missing or the view is not a
        // RecyclerView.
        target.rvColorList = Utils.findRequiredViewAsType(source, R.id.customizerColor_RV_colorList, "field 'rvColorList'", RecyclerView.class);
        // One lookup serves both the field and the click; the raw view is kept so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.customizerColor_IV_editDone, "field 'ivEditDone' and method 'onClickView'");
        target.ivEditDone = Utils.castView(view, R.id.customizerColor_IV_editDone, "field 'ivEditDone'", ImageView.class);
        this.editDoneIconView = view;
        // DebouncingOnClickListener drops a second click arriving right after the first, so a
        // quick double tap toggles edit mode only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView();
            }
        });
        view = Utils.findRequiredView(source, R.id.customizerColor_TV_editDone, "field 'tvEditDone' and method 'onClickView'");
        target.tvEditDone = Utils.castView(view, R.id.customizerColor_TV_editDone, "field 'tvEditDone'", AppCompatTextView.class);
        this.editDoneTextView = view;
        // The text gets the same handler as the icon, so tapping either view toggles edit mode.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EdgeLightingCustomizeColorFragment target = this.target;
        // Clearing target first makes a repeated unbind throw instead of detaching listeners
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvColorList = null;
        target.ivEditDone = null;
        target.tvEditDone = null;

        this.editDoneIconView.setOnClickListener(null);
        this.editDoneIconView = null;
        this.editDoneTextView.setOnClickListener(null);
        this.editDoneTextView = null;
    }
}
