/*
 * Finds the views of the RVVHolder_VB layout inside a source view, stores them in the holder's
 * fields, and wires click listeners that forward taps to the holder's onClickView or
 * onClickVoiceView. Every view that gets a listener is also kept in a field here, so that unbind
 * can detach it later. The constructor must run on the UI thread once the layout exists. unbind
 * then clears the holder's fields and every listener, and it works only once, because a second
 * call finds target null and throws.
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

import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.ui.view.LinearSeekBar;
import com.normedor.booster.music.equalizer.sound.speaker.ui.view.SkinCompatGradientTextView;

public class RVVHolder_VB_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  public RVVHolder_VB target;

  /**
   * This field and the eight below it keep each view that has a click listener, because unbind
   * must reach those views again to remove the listeners.
   */
  public View voiceView;

  public View voice60View;

  public View voice100View;

  public View voice160View;

  public View voiceMaxView;

  public View playStateView;

  public View musicNameView;

  /**
   * lastView and nextView are reachable only from here, since the holder has no field for either;
   * it only receives their clicks.
   */
  public View lastView;

  public View nextView;

  @UiThread
  public RVVHolder_VB_ViewBinding(final RVVHolder_VB target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error, so a layout without this id fails here at bind time.
    view = Utils.findRequiredView(source, R.id.layoutVB_IV_voice, "field 'iv_voice' and method 'onClickView'");
    // castView reuses the view already found and checks that it is an ImageView before it is
    // stored in the holder.
    target.iv_voice = Utils.castView(view, R.id.layoutVB_IV_voice, "field 'iv_voice'", ImageView.class);
    voiceView = view;
    // DebouncingOnClickListener holds back rapid repeat taps so they do not all reach the holder;
    // target is final so each anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The seek bar and the four voice labels are bound as fields only and get no listener.
    target.lsb_voice = Utils.findRequiredViewAsType(source, R.id.layoutVB_LSB_voice, "field 'lsb_voice'", LinearSeekBar.class);
    target.tv_voice60 = Utils.findRequiredViewAsType(source, R.id.layoutVB_TV_voice60, "field 'tv_voice60'", SkinCompatGradientTextView.class);
    target.tv_voice100 = Utils.findRequiredViewAsType(source, R.id.layoutVB_TV_voice100, "field 'tv_voice100'", SkinCompatGradientTextView.class);
    target.tv_voice160 = Utils.findRequiredViewAsType(source, R.id.layoutVB_TV_voice160, "field 'tv_voice160'", SkinCompatGradientTextView.class);
    target.tv_voiceMAX = Utils.findRequiredViewAsType(source, R.id.layoutVB_TV_voiceMAX, "field 'tv_voiceMAX'", SkinCompatGradientTextView.class);
    // The four voice image views all call onClickVoiceView, so that method has to tell them apart
    // by the view it is passed.
    view = Utils.findRequiredView(source, R.id.layoutVB_IV_voice60, "field 'iv_voice60' and method 'onClickVoiceView'");
    target.iv_voice60 = Utils.castView(view, R.id.layoutVB_IV_voice60, "field 'iv_voice60'", ImageView.class);
    voice60View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoiceView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutVB_IV_voice100, "field 'iv_voice100' and method 'onClickVoiceView'");
    target.iv_voice100 = Utils.castView(view, R.id.layoutVB_IV_voice100, "field 'iv_voice100'", ImageView.class);
    voice100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoiceView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutVB_IV_voice160, "field 'iv_voice160' and method 'onClickVoiceView'");
    target.iv_voice160 = Utils.castView(view, R.id.layoutVB_IV_voice160, "field 'iv_voice160'", ImageView.class);
    voice160View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoiceView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutVB_IV_voiceMAX, "field 'iv_voiceMAX' and method 'onClickVoiceView'");
    target.iv_voiceMAX = Utils.castView(view, R.id.layoutVB_IV_voiceMAX, "field 'iv_voiceMAX'", ImageView.class);
    voiceMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVoiceView(p0);
      }
    });
    // iv_player is bound without a listener; clicks on it are not routed to the holder.
    target.iv_player = Utils.findRequiredViewAsType(source, R.id.layoutVB_IV_player, "field 'iv_player'", ImageView.class);
    // The play state, music name, last and next views all share onClickView together with
    // iv_voice, so that method must branch on the clicked view.
    view = Utils.findRequiredView(source, R.id.layoutVB_IV_musicState, "field 'iv_playState' and method 'onClickView'");
    target.iv_playState = Utils.castView(view, R.id.layoutVB_IV_musicState, "field 'iv_playState'", ImageView.class);
    playStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutVB_TV_musicName, "field 'tv_playingMusicName' and method 'onClickView'");
    target.tv_playingMusicName = Utils.castView(view, R.id.layoutVB_TV_musicName, "field 'tv_playingMusicName'", TextView.class);
    musicNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Only the click method is bound here; the holder gets no field for this view.
    view = Utils.findRequiredView(source, R.id.layoutVB_IV_musicLast, "method 'onClickView'");
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutVB_IV_musicNext, "method 'onClickView'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RVVHolder_VB target = this.target;
    // A second unbind, or an unbind after a failed one, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the holder's fields, so any later call fails at the check above.
    this.target = null;

    target.iv_voice = null;
    target.lsb_voice = null;
    target.tv_voice60 = null;
    target.tv_voice100 = null;
    target.tv_voice160 = null;
    target.tv_voiceMAX = null;
    target.iv_voice60 = null;
    target.iv_voice100 = null;
    target.iv_voice160 = null;
    target.iv_voiceMAX = null;
    target.iv_player = null;
    target.iv_playState = null;
    target.tv_playingMusicName = null;

    // Removing each listener stops the views from calling back into the holder, which each
    // anonymous listener captured.
    voiceView.setOnClickListener(null);
    voiceView = null;
    voice60View.setOnClickListener(null);
    voice60View = null;
    voice100View.setOnClickListener(null);
    voice100View = null;
    voice160View.setOnClickListener(null);
    voice160View = null;
    voiceMaxView.setOnClickListener(null);
    voiceMaxView = null;
    playStateView.setOnClickListener(null);
    playStateView = null;
    musicNameView.setOnClickListener(null);
    musicNameView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
