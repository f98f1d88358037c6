/*
 * Butter Knife binder for VHolder_eqParameter. It looks up the switch, seek bar and title in
 * source and assigns them to the holder's fields. It also installs a debounced click handler that
 * toggles the switch, notifies the listeners and animates the bar. unbind clears those references
 * and the handler, and only one unbind is allowed.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.umeng.analytics.MobclickAgent;
import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.ui.view.LinearSeekBar;

public class VHolder_eqParameter_ViewBinding implements Unbinder {
    public VHolder_eqParameter target;
    public View switchView;

    @UiThread
    public VHolder_eqParameter_ViewBinding(VHolder_eqParameter target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description string only feeds that
        // error message.
        view = Utils.findRequiredView(source, R.id.itemEQParameter_IV_switch, "field 'iv_switch' and method 'onClickView'");
        target.iv_switch = Utils.castView(view, R.id.itemEQParameter_IV_switch, "field 'iv_switch'", ImageView.class);
        // The view is kept here so unbind can detach the click listener after the target's fields
        // are nulled.
        this.switchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (v.getId() == R.id.itemEQParameter_IV_switch) {
                    // 设置状态
                    target.iv_switch.setSelected(!target.iv_switch.isSelected());
                    // The selection is flipped first, so every read below sees the new state. For
                    // example, with savedProgress 60, turning the switch on sends true and 60,
                    // while turning it off sends false and 0.
                    int progress = target.iv_switch.isSelected() ? target.savedProgress : 0;
                    // 响应回调
                    if (target.switchListener != null) {
                        target.switchListener.onValue(target.iv_switch.isSelected());
                    }
                    // Turning the switch off reports 0 but leaves savedProgress alone, so the next
                    // switch-on restores the old value.
                    if (target.progressListener != null) {
                        target.progressListener.onValue(progress);
                    }
                    // 进度条适配
                    target.animateProgress(progress);
                    MobclickAgent.onEvent(target.context, "main_page", "eq_switch");
                }
            }
        });
        target.lsb_parameter = Utils.findRequiredViewAsType(source, R.id.itemEQParameter_LSB_parameter, "field 'lsb_parameter'", LinearSeekBar.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.itemEQParameter_TV_title, "field 'tv_title'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VHolder_eqParameter target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_switch = null;
        target.lsb_parameter = null;
        target.tv_title = null;

        // Without this the switch view would keep a listener that holds the cleared holder.
        this.switchView.setOnClickListener(null);
        this.switchView = null;
    }
}
