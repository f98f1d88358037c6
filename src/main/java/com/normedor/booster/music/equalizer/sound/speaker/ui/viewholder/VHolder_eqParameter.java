/*
 * A list row for one EQ parameter, made of an on/off switch image, a seek bar and a title. bind
 * fills the row from an EqParameterItem, and refreshState styles it by the global EqStateHelper
 * flag. Seek-bar changes update savedProgress and go out through progressListener. The switch
 * click handler in the binding class toggles the switch and restores savedProgress or 0.
 * Programmatic moves go through animateProgress, which reuses one ObjectAnimator, and
 * applyParameter uses it to move the bar when a preset is applied.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.normedor.booster.music.equalizer.sound.speaker.EqParameterItem;
import com.normedor.booster.music.equalizer.sound.speaker.EqStateHelper;
import com.normedor.booster.music.equalizer.sound.speaker.ProgressAnimListener;
import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.ValueListener;
import com.normedor.booster.music.equalizer.sound.speaker.base.BaseVHolder;
import com.normedor.booster.music.equalizer.sound.speaker.ui.view.LinearSeekBar;

public class VHolder_eqParameter extends BaseVHolder<EqParameterItem> {

    @BindView(R.id.itemEQParameter_IV_switch)
    public ImageView iv_switch;
    @BindView(R.id.itemEQParameter_LSB_parameter)
    public LinearSeekBar lsb_parameter;
    @BindView(R.id.itemEQParameter_TV_title)
    public TextView tv_title;
    public ValueListener<Boolean> switchListener;
    /**
     * progressListener is fed by the seek bar's changed callback and by switch taps;
     * changingListener only by its changing callback.
     */
    public ValueListener<Integer> progressListener;
    public ValueListener<Integer> changingListener;
    public ObjectAnimator progressAnimator;
    /**
     * The value restored when the switch is turned back on; it is set by bind, onSeekChanged and
     * applyParameter, never by switch-off.
     */
    public int savedProgress;

    public VHolder_eqParameter(@NonNull View itemView) {
        super(itemView);
        // The views are used right after super(itemView), so they must already be bound by the
        // time the base constructor returns.
        lsb_parameter.setOnChangedListener(this::onSeekChanged);
        lsb_parameter.setOnChangingListener(progress -> {
                    if (changingListener != null) {
                        changingListener.onValue(progress);
                    }
                }
        );
        iv_switch.setSelected(true); // 确保应用该状态
    }

    @Override
    public void bind(EqParameterItem item) {
        if (item != null) {
            // 绑定数据
            tv_title.setText(item.title);
            // bind sets progress directly without animation, and refreshState below may still
            // force it to 0.
            savedProgress = item.savedValue;
            lsb_parameter.setProgress(item.value);
            iv_switch.setSelected(item.enabled);
        } else {
            // 数据为空时取消选中
            iv_switch.setSelected(false);
        }
        // 刷新状态
        refreshState();
        // With EQ off the switch ignores taps and the seek bar is locked.
        boolean enabled = EqStateHelper.isEnabled();
        iv_switch.setClickable(enabled);
        lsb_parameter.setUnseek(!enabled);
    }

    public void onSeekChanged(Integer progress) {
        MobclickAgent.onEvent(context, "main_page", "eq_slider");
        // BandParameter-进度条改变直接进行回调
        savedProgress = progress;
        if (progressListener != null) {
            progressListener.onValue(progress);
        }
    }

    /**
     * 进度条进度变更适配
     */
    public final void animateProgress(int progress) {
        // Built once per holder and reused, so later calls only retarget the values.
        if (progressAnimator == null) {
            progressAnimator = new ObjectAnimator();
            progressAnimator.setTarget(lsb_parameter);
            progressAnimator.setPropertyName("progress");
            progressAnimator.setDuration(500);
            progressAnimator.addListener(new ProgressAnimListener(this));
        }
        // Cancelling first makes a new call start from the currently shown value. For example, if
        // a tween toward 80 has reached 40, a call with 0 animates 40 to 0 over 500 ms.
        if (progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressAnimator.setFloatValues(lsb_parameter.getProgress(), progress);
        progressAnimator.start();
    }
    public final void refreshState() {
        iv_switch.setEnabled(EqStateHelper.isEnabled());
        if (EqStateHelper.isEnabled()) {
            tv_title.setTextColor(getColor(R.color.white));
        } else {
            // When EQ is off the bar is forced to 0 without animating; savedProgress is untouched.
            lsb_parameter.setProgress(0.0F);
            tv_title.setTextColor(getColor(R.color.grayE0));
        }
        // switchOn is copied from the switch's selected state, so callers must set iv_switch's
        // selection before calling this.
        lsb_parameter.switchOn = iv_switch.isSelected();
        lsb_parameter.updateAppearance();
        lsb_parameter.postInvalidate();
    }

    public static void refreshHolder(VHolder_eqParameter holder) {
        holder.refreshState();
    }

    /**
     * With EQ disabled this only animates to 0 and leaves the switch and savedProgress alone. With
     * EQ enabled it stores savedValue for the switch, and animates to 0 when the item is off.
     */
    public void applyParameter(EqParameterItem item) {
        int progress = 0;
        if (EqStateHelper.isEnabled()) {
            iv_switch.setSelected(item.enabled);
            // 取储存值
            savedProgress = item.savedValue;
            if (item.enabled) {
                // 开启上一次保存的值
                animateProgress(item.value);
                progress = item.value;
            }
        }
        // progress stays 0 unless both EQ and the item are enabled. For example, a disabled item
        // with savedValue 50 slides to 0 but keeps 50 for later.
        animateProgress(progress);
    }

}
