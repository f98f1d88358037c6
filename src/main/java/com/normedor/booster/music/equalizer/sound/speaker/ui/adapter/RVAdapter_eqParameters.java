/*
 * Turns a preset's band array into one editable row per band and builds a new preset from the rows
 * whenever a band is dragged or released. setParameters or fillBands must run first, since it
 * keeps the preset that each edit copies. onCreateViewHolder wires every row's two callbacks to
 * onBandValue, which writes the row back to its item and hands a fresh preset to the changing or
 * the changed listener. Rows redraw partly through Bundle payloads: one key re-applies a value,
 * the other refreshes the enabled look.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedor.booster.music.equalizer.sound.speaker.EQParameters;
import com.normedor.booster.music.equalizer.sound.speaker.EqParameterItem;
import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.ValueListener;
import com.normedor.booster.music.equalizer.sound.speaker.base.BaseRVAdapter;
import com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder.VHolder_eqParameter;

import java.util.List;

/**
 * The ten bands of a preset. A band being dragged or released reports the preset with the rows'
 * values (a switched-off band counts 0).
 */
public class RVAdapter_eqParameters extends BaseRVAdapter {
    /**
     * Labels by band index: band 0 is titled "32" and band 9 "16K".
     */
    public static final String[] TITLES = {"32", "64", "128", "270", "560", "1K", "2K", "4K", "8K", "16K"};

    public ValueListener<EQParameters> onParameterChangingListener;
    public ValueListener<EQParameters> onParameterChangedListener;
    /**
     * The preset last filled in; each edit works on a copy of it, so this one keeps its values.
     */
    private EQParameters parameters;

    public void setParameters(EQParameters parameters) {
        // Old rows are dropped first, so the list holds only this preset's bands.
        dataList.clear();
        fillBands(dataList, parameters);
        notifyDataSetChanged();
    }

    public void fillBands(List list, EQParameters parameters) {
        this.parameters = parameters;
        int[] bands = parameters.getBands();
        for (int i = 0; i < bands.length; i++) {
            list.add(new EqParameterItem(TITLES[i], bands[i]));
        }
    }

    /** Redraws every row for the effects' state. */
    public void updateEnabledState() {
        Bundle payload = new Bundle();
        payload.putBoolean("MaxState", true);
        notifyItemRangeChanged(0, getItemCount(), payload);
    }

    private void onBandValue(VHolder_eqParameter holder, int value, ValueListener<EQParameters> listener) {
        // The row's position is read when the event happens, not when it was bound, so a moved row
        // still edits its own item; no item at that position ends the call.
        EqParameterItem item = (EqParameterItem) getItem(holder.getAdapterPosition());
        if (item == null) return;
        // The switch decides whether the dragged value counts: with the switch off, the item's
        // value becomes 0.
        item.enabled = holder.iv_switch.isSelected();
        item.value = item.enabled ? value : 0;
        // An off band keeps what its switch restores: a value dragged while off, else the last one.
        item.savedValue = item.enabled ? value : holder.savedProgress;
        if (listener == null) return;
        // The copy gets its bands from every row, so untouched bands keep their current values,
        // and the id is set by hand. For example, dragging band 2 to 7 while band 5 is off gives a
        // copy whose bands 2 and 5 are 7 and 0.
        EQParameters edited = new EQParameters(parameters);
        edited.id = parameters.id;
        int[] bands = new int[dataList.size()];
        for (int i = 0; i < bands.length; i++) {
            bands[i] = ((EqParameterItem) dataList.get(i)).value;
        }
        edited.setBands(bands);
        listener.onValue(edited);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VHolder_eqParameter holder = new VHolder_eqParameter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eqparameter, parent, false));
        // Both callbacks go through onBandValue and differ only in the listener: a drag reports
        // through the changing one, a release through the changed one.
        holder.changingListener = value -> onBandValue(holder, value, onParameterChangingListener);
        holder.progressListener = value -> onBandValue(holder, value, onParameterChangedListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        VHolder_eqParameter row = (VHolder_eqParameter) holder;
        EqParameterItem item = (EqParameterItem) getItem(position);
        // The first payload that carries a known key decides the redraw; no payloads, or payloads
        // with neither key, fall through to a full bind.
        for (Object payload : payloads) {
            if (payload instanceof Bundle && ((Bundle) payload).containsKey("ParameterValue")) {
                row.applyParameter(item);
                return;
            }
            if (payload instanceof Bundle && ((Bundle) payload).containsKey("MaxState")) {
                VHolder_eqParameter.refreshHolder(row);
                return;
            }
        }
        row.bind(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding without payloads always takes the full-bind path.
        onBindViewHolder(holder, position, java.util.Collections.emptyList());
    }
}
