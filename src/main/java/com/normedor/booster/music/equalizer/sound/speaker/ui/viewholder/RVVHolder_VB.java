/*
 * Drives the volume panel of a list item: a slider, an on/off voice toggle, four preset buttons
 * for 60, 100, 160 and 200, and media-player buttons. Values come in by three routes. bindData
 * pushes a value in silently. The slide callbacks report through onVolumeChanged or
 * onVolumeChanging. Taps on the toggle and presets report through onVolumeChanged. Each route
 * updates the volume field and goes through updateVoiceButtons, which keeps the toggle and presets
 * matched to the number. animateVolumeTo moves the slider with one reused animator, and
 * updateTextGradient restyles a preset label whenever its selected state flips.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.normedor.booster.music.equalizer.sound.speaker.AvailabilityChecker;
import com.normedor.booster.music.equalizer.sound.speaker.Analytics;
import com.normedor.booster.music.equalizer.sound.speaker.OnChangedListener;
import com.normedor.booster.music.equalizer.sound.speaker.OnChangingListener;
import com.normedor.booster.music.equalizer.sound.speaker.PlayerController;
import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.ValueListener;
import com.normedor.booster.music.equalizer.sound.speaker.VoiceValueBinder;
import com.normedor.booster.music.equalizer.sound.speaker.VolumeAnimatorListener;
import com.normedor.booster.music.equalizer.sound.speaker.base.BaseRVVHolder;
import com.normedor.booster.music.equalizer.sound.speaker.ui.view.LinearSeekBar;
import com.normedor.booster.music.equalizer.sound.speaker.ui.view.SkinCompatGradientTextView;

public class RVVHolder_VB extends BaseRVVHolder<Integer> implements VoiceValueBinder {
    @BindView(R.id.layoutVB_IV_voice)
    public ImageView iv_voice;
    @BindView(R.id.layoutVB_IV_voice60)
    public ImageView iv_voice60;
    @BindView(R.id.layoutVB_IV_voice100)
    public ImageView iv_voice100;
    @BindView(R.id.layoutVB_IV_voice160)
    public ImageView iv_voice160;
    @BindView(R.id.layoutVB_IV_voiceMAX)
    public ImageView iv_voiceMAX;
    @BindView(R.id.layoutVB_TV_voice60)
    public SkinCompatGradientTextView tv_voice60;
    @BindView(R.id.layoutVB_TV_voice100)
    public SkinCompatGradientTextView tv_voice100;
    @BindView(R.id.layoutVB_TV_voice160)
    public SkinCompatGradientTextView tv_voice160;
    @BindView(R.id.layoutVB_TV_voiceMAX)
    public SkinCompatGradientTextView tv_voiceMAX;
    @BindView(R.id.layoutVB_LSB_voice)
    public LinearSeekBar lsb_voice;
    @BindView(R.id.layoutVB_IV_musicState)
    public ImageView iv_playState;
    @BindView(R.id.layoutVB_IV_player)
    public ImageView iv_player;
    @BindView(R.id.layoutVB_TV_musicName)
    public TextView tv_playingMusicName;

    /**
     * Created lazily by animateVolumeTo and reused for every later slider move.
     */
    public ObjectAnimator volumeAnimator;

    /**
     * Fired by onVolumeSlide and by toggle and preset taps; it may be null, and each call site
     * checks it.
     */
    public ValueListener<Integer> onVolumeChanged;
    /**
     * Fired only by onVolumeSlideChanging; it may be null.
     */
    public ValueListener<Integer> onVolumeChanging;
    /**
     * Last volume set by any route. The toggle keeps it while showing 0, which is how a second tap
     * restores the earlier level.
     */
    public int volume;

    public RVVHolder_VB(@NonNull View itemView) {
        super(itemView);
        volume=0;
        // lsb_voice is used right after super(itemView), so the base constructor must already have
        // bound the views.
        lsb_voice.setOnChangedListener(new OnChangedListener(this));
        lsb_voice.setOnChangingListener(new OnChangingListener(this));
    }

    /**
     * Static, taking the holder explicitly. Turning clicks off also sets the slider's unseek flag,
     * so the buttons and the slider are locked together.
     */
    public static void setVoiceButtonsClickable(RVVHolder_VB holder, boolean clickable) {
        holder.iv_voice.setClickable(clickable);
        holder.iv_voice60.setClickable(clickable);
        holder.iv_voice100.setClickable(clickable);
        holder.iv_voice160.setClickable(clickable);
        holder.iv_voiceMAX.setClickable(clickable);
        holder.lsb_voice.setUnseek(!clickable);
    }

    @Override
    public void updateVoiceImages() {
        // Availability decides three things: whether the slider takes input, the player icon's
        // selected state, and whether the presets show their normal or closed images.
        lsb_voice.setEnabled(AvailabilityChecker.isAvailable());
        iv_player.setSelected(AvailabilityChecker.isAvailable());
        if (AvailabilityChecker.isAvailable()) {
            iv_voice60.setImageResource(R.drawable.bgselector_voicebutton);
            iv_voice100.setImageResource(R.drawable.bgselector_voicebutton);
            iv_voice160.setImageResource(R.drawable.bgselector_voicebutton);
            iv_voiceMAX.setImageResource(R.drawable.bgselector_voicebutton_max);
        } else {
            iv_voice60.setImageResource(R.drawable.bgselector_voicebutton_close);
            iv_voice100.setImageResource(R.drawable.bgselector_voicebutton_close);
            iv_voice160.setImageResource(R.drawable.bgselector_voicebutton_close);
            iv_voiceMAX.setImageResource(R.drawable.bgselector_voicebutton_max_close);
        }
    }

    /**
     * Only currently selected buttons are touched, so labels whose state does not change skip the
     * gradient refresh.
     */
    public final void resetVoiceSelection() {
        if (iv_voice60.isSelected()) {
            iv_voice60.setSelected(false);
            tv_voice60.setSelected(false);
            updateTextGradient(tv_voice60);
        }
        if (iv_voice100.isSelected()) {
            iv_voice100.setSelected(false);
            tv_voice100.setSelected(false);
            updateTextGradient(tv_voice100);
        }
        if (iv_voice160.isSelected()) {
            iv_voice160.setSelected(false);
            tv_voice160.setSelected(false);
            updateTextGradient(tv_voice160);
        }
        if (iv_voiceMAX.isSelected()) {
            iv_voiceMAX.setSelected(false);
            tv_voiceMAX.setSelected(false);
            updateTextGradient(tv_voiceMAX);
        }
    }

    @Override
    public void bindData(Integer value) {
        // Null and the value already held are ignored, which also avoids restarting the animation.
        // No listener is notified, so a value pushed in here is not reported back out.
        if (value==null||value==volume){
            return;
        }
        volume = value;
        updateVoiceButtons(value);
        animateVolumeTo(value);
    }

    /**
     * Logs before the equality check, so every call is counted even when the value is unchanged.
     * Unlike bindData it does not animate the slider. value must be non-null because the
     * comparison unboxes it.
     */
    public void onVolumeSlide(Integer value) {
        Analytics.logEvent(context, "main_page", "volume_slide");
        if (volume == value) {
            return;
        }
        volume = value;
        updateVoiceButtons(volume);
        if (onVolumeChanged != null) {
            onVolumeChanged.onValue(volume);
        }
    }

    /**
     * Same as onVolumeSlide, but it logs nothing and reports through onVolumeChanging.
     */
    public void onVolumeSlideChanging(Integer value) {
        if (volume == value) {
            return;
        }
        volume = value;
        updateVoiceButtons(volume);
        if (onVolumeChanging != null) {
            onVolumeChanging.onValue(volume);
        }
    }

    @OnClick({R.id.layoutVB_TV_musicName, R.id.layoutVB_IV_musicState,
            R.id.layoutVB_IV_musicLast, R.id.layoutVB_IV_musicNext,R.id.layoutVB_IV_voice})
    public void onClickView(View view) {
        // The previous, play-state and next buttons each send a different action code through
        // PlayerController.
        switch (view.getId()) {
        case R.id.layoutVB_IV_musicState:
            Analytics.logEvent(context, "main_page", "player_control");
            Analytics.logEvent(context, "player_use", "player_use");
            PlayerController.sendMediaAction(context, 1);
            break;
        case R.id.layoutVB_IV_musicLast:
            Analytics.logEvent(context, "player_use", "player_use");
            Analytics.logEvent(context, "main_page", "player_control");
            PlayerController.sendMediaAction(context, 2);
            return;
        case R.id.layoutVB_IV_musicNext:
            Analytics.logEvent(context, "main_page", "player_control");
            Analytics.logEvent(context, "player_use", "player_use");
            PlayerController.sendMediaAction(context, 0);
            return;
        case R.id.layoutVB_TV_musicName:
            // The name label opens a player only while the play-state icon is not selected;
            // otherwise the tap does nothing.
            if (!iv_playState.isSelected()) {
                Analytics.logEvent(context, "player_use", "player_use");
                Analytics.logEvent(context, "main_page", "player_choose");
                String message = getString(R.string.noMusicPlayerOnYourPhone);
                Intent intent = new Intent("android.intent.action.MUSIC_PLAYER");
                // only launch when some app can handle the music player intent
                if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                    try {
                        // startActivity can still fail after the query succeeds; the exception is
                        // printed and not rethrown.
                        context.startActivity(new Intent("android.intent.action.MUSIC_PLAYER"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (message != null) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            return;
        case R.id.layoutVB_IV_voice:
            Integer vt;
            // When the toggle is on, a tap shows and reports 0 but keeps volume; when it is off, a
            // tap restores volume. Example: at 160, one tap moves the slider to 0 and reports 0,
            // and a second tap moves it back to 160 and reselects the 160 preset. If volume is 0,
            // the restore branch leaves the toggle off.
            if (iv_voice.isSelected()) {
                vt=0;
                updateVoiceButtons(0);
                animateVolumeTo(0);
                if (onVolumeChanged != null) {
                    onVolumeChanged.onValue(vt);
                }
            }else {
                vt=volume;
                updateVoiceButtons(volume);
                animateVolumeTo(volume);
                if (onVolumeChanged != null) {
                    onVolumeChanged.onValue(vt);
                }
            }
            Analytics.logEvent(context, "main_page", "volume_slide");
            break;
        }
    }

    @OnClick({R.id.layoutVB_IV_voice60, R.id.layoutVB_IV_voice100, R.id.layoutVB_IV_voice160, R.id.layoutVB_IV_voiceMAX})
    public void onClickVoiceView(View view) {
        Analytics.logEvent(context, "main_page", "volume_button");
        // Tapping the preset that is already active does nothing beyond the analytics event above.
        if (view.isSelected()) {
            return;
        }
        resetVoiceSelection();
        switch (view.getId()) {
        case R.id.layoutVB_IV_voice60:
            volume = 60;
            break;
        case R.id.layoutVB_IV_voice100:
            volume = 100;
            break;
        case R.id.layoutVB_IV_voice160:
            volume = 160;
            break;
        case R.id.layoutVB_IV_voiceMAX:
            // 200 is the value updateVoiceButtons treats as MAX.
            volume = 200;
            break;
        }
        // The new value equals one of the four preset values, so this reselects the tapped button
        // and logs the choice.
        updateVoiceButtons(volume);
        animateVolumeTo(volume);
        if (onVolumeChanged != null) {
            onVolumeChanged.onValue(volume);
        }
    }

    public final void selectVoiceButton(ImageView imageView, TextView textView) {
        // Already selected buttons are skipped, so their label gradient is not recomputed.
        if (!imageView.isSelected()) {
            imageView.setSelected(true);
            textView.setSelected(true);
            updateTextGradient(textView);
        }
    }

    public final void animateVolumeTo(int progress) {
        float target = progress;
        float max = lsb_voice.getMaxProgress();
        // Values above the slider maximum are clamped; with a maximum of 150, for instance, a
        // request for 200 animates to 150. There is no lower clamp.
        if (progress > max) {
            target = max;
        }
        // When the slider is already at the target, no animator work is done.
        if (target == lsb_voice.getProgress()) {
            return;
        }
        if (volumeAnimator == null) {
            // ObjectAnimator finds lsb_voice's progress setter from the property name and calls it
            // with the float values set below.
            volumeAnimator = new ObjectAnimator();
            volumeAnimator.setTarget(lsb_voice);
            volumeAnimator.setPropertyName("progress");
            volumeAnimator.setDuration(500L);
            volumeAnimator.addListener(new VolumeAnimatorListener(this));
        }
        if (volumeAnimator.isRunning()) {
            // Cancelling sends the cancel and end callbacks to VolumeAnimatorListener before the
            // new run starts.
            volumeAnimator.cancel();
        }
        // The run starts from the slider's current position, so an interrupted animation carries
        // on from where it stopped instead of jumping.
        volumeAnimator.setFloatValues(lsb_voice.getProgress(), target);
        volumeAnimator.start();
    }

    public void refreshVoiceState() {
        // The slider's selected state mirrors isActive, separately from the enabled state set in
        // updateVoiceImages.
        lsb_voice.setSelected(AvailabilityChecker.isActive());
    }

    public final void updateTextGradient(TextView textView) {
        // Plain TextViews are left alone; only the gradient subclass has colors to swap.
        if (!(textView instanceof SkinCompatGradientTextView)) {
            return;
        }
        SkinCompatGradientTextView gradientTextView = (SkinCompatGradientTextView) textView;
        int useGradientRes;
        int startColorRes;
        int endColorRes;
        // The MAX label has its own resource set and the other three labels share one; the
        // selected state picks between the two variants of each.
        if (textView == tv_voiceMAX) {
            if (textView.isSelected()) {
                useGradientRes = R.bool.useGradient_voice__max_selected;
                startColorRes = R.color.voiceTextGradientStartColor_max_selected;
                endColorRes = R.color.voiceTextGradientEndColor_max_selected;
            } else {
                useGradientRes = R.bool.useGradient_voice_max;
                startColorRes = R.color.voiceTextGradientStartColor_max;
                endColorRes = R.color.voiceTextGradientEndColor_max;
            }
        } else if (textView.isSelected()) {
            useGradientRes = R.bool.useGradient_voice_selected;
            startColorRes = R.color.voiceTextGradientStartColor_slected;
            endColorRes = R.color.voiceTextGradientEndColor_slected;
        } else {
            useGradientRes = R.bool.useGradient_voice;
            startColorRes = R.color.voiceTextGradientStartColor;
            endColorRes = R.color.voiceTextGradientEndColor;
        }
        gradientTextView.setGradientColorRes(startColorRes, endColorRes);
        gradientTextView.setUseGradientResId(useGradientRes);
    }

    public final void updateVoiceButtons(int value) {
        // The toggle icon is selected for any nonzero value and cleared for 0.
        if (value == 0) {
            if (iv_voice.isSelected()) {
                iv_voice.setSelected(false);
            }
        } else if (!iv_voice.isSelected()) {
            iv_voice.setSelected(true);
        }
        // All presets are cleared, then at most the one equal to value is reselected; a value such
        // as 120 leaves none selected.
        resetVoiceSelection();
        // Each match also logs a volume_btn_choose event, including when the value comes from
        // bindData or from a drag passing 60, 100, 160 or 200.
        if (value != 60) {
            if (value != 100) {
                if (value != 160) {
                    if (value != 200) {
                        return;
                    }
                    Analytics.logEvent(context, "volume_btn_choose", "MAX");
                    selectVoiceButton(iv_voiceMAX,tv_voiceMAX);
                } else {
                    Analytics.logEvent(context, "volume_btn_choose", "160");
                    selectVoiceButton(iv_voice160,tv_voice160);
                }
            }else {
                Analytics.logEvent(context, "volume_btn_choose", "100");
                selectVoiceButton(iv_voice100,tv_voice100);
            }
        }else {
            Analytics.logEvent(context, "volume_btn_choose", "60");
            selectVoiceButton(iv_voice60,tv_voice60);
        }
    }
}
