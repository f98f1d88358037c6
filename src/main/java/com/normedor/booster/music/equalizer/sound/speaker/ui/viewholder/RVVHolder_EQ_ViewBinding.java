/*
 * Wires the nine views of the equalizer list item onto an RVVHolder_EQ for ButterKnife. The
 * constructor looks up each view by id in the item's root view and writes it into the holder's
 * field. unbind drops the holder reference and then nulls those same fields. A binding can be
 * unbound only once, because the target is cleared first and a second call throws.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.ui.view.KnobSeekBar;
import com.normedor.booster.music.equalizer.sound.speaker.ui.view.LinearSpectrogram;
import com.normedor.booster.music.equalizer.sound.speaker.ui.view.SkinCompatRecyclerView;

public class RVVHolder_EQ_ViewBinding implements Unbinder {
  public RVVHolder_EQ target;

  @UiThread
  public RVVHolder_EQ_ViewBinding(RVVHolder_EQ target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has a different class, so a layout
    // missing one of these views fails when it is bound rather than when the view is first used.
    target.rv_typeList = Utils.findRequiredViewAsType(source, R.id.layoutEQ_RV_typeList, "field 'rv_typeList'", RecyclerView.class);
    target.lsTopLeft = Utils.findRequiredViewAsType(source, R.id.layoutEQ_LS_spectrumLeft, "field 'lsTopLeft'", LinearSpectrogram.class);
    target.lsTopRight = Utils.findRequiredViewAsType(source, R.id.layoutEQ_LS_spectrumRight, "field 'lsTopRight'", LinearSpectrogram.class);
    target.kv_bassBoost = Utils.findRequiredViewAsType(source, R.id.layoutEQ_KV_bassBoost, "field 'kv_bassBoost'", KnobSeekBar.class);
    target.kv_virtualizer = Utils.findRequiredViewAsType(source, R.id.layoutEQ_KV_virtualizer, "field 'kv_virtualizer'", KnobSeekBar.class);
    target.rv_parameterList = Utils.findRequiredViewAsType(source, R.id.layoutEQ_RV_parameterList, "field 'rv_parameterList'", SkinCompatRecyclerView.class);
    // Looked up with no class check, so any view type under this id is accepted.
    target.layoutBase_parameterList = Utils.findRequiredView(source, R.id.layoutEQ_layoutBase_parameterList, "field 'layoutBase_parameterList'");
    // Both center slots are bound as ViewStub, so the layout must declare stubs under these ids.
    target.vsCenter_left = Utils.findRequiredViewAsType(source, R.id.layoutEQ_VS_spectrumLeft_center, "field 'vsCenter_left'", ViewStub.class);
    target.vsCenter_right = Utils.findRequiredViewAsType(source, R.id.layoutEQ_LS_spectrumRight_center, "field 'vsCenter_right'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RVVHolder_EQ target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This must null exactly the fields the constructor set; a field bound above but left out here
    // keeps its view reachable after unbind.
    target.rv_typeList = null;
    target.lsTopLeft = null;
    target.lsTopRight = null;
    target.kv_bassBoost = null;
    target.kv_virtualizer = null;
    target.rv_parameterList = null;
    target.layoutBase_parameterList = null;
    target.vsCenter_left = null;
    target.vsCenter_right = null;
  }
}
