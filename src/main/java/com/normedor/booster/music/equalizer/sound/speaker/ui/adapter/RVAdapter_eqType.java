/*
 * Shows presets in a row and tracks one chosen preset, separate from the base adapter's selection.
 * Choosing redraws the old and new rows with a "chosen" payload, and the bind step answers that
 * payload by updating only the selected look; a full bind also draws the item. New data and
 * removals keep the chosen preset pointing at an item of the list.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normedor.booster.music.equalizer.sound.speaker.EQParameters;
import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.base.BaseRVAdapter;
import com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder.RVVHolder_eqType;

import java.util.List;

/**
 * The presets in a row; one of them is chosen. A tap reports the preset and its position.
 */
public class RVAdapter_eqType extends BaseRVAdapter {
    /**
     * Compared by equals, so an equal preset from another list counts as chosen until setData
     * swaps in the list's own instance.
     */
    public Object chosenItem;
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(EQParameters parameters, Integer position);
    }

    public EQParameters getChosen() {
        return (EQParameters) chosenItem;
    }

    public void setChosen(EQParameters parameters) {
        // A preset that is not in the list gives -1 and is not redrawn; choosing the same preset
        // again redraws its row once.
        int old = indexOf(chosenItem);
        chosenItem = parameters;
        int now = indexOf(parameters);
        if (old >= 0) notifyItemChanged(old, "chosen");
        if (now >= 0 && now != old) notifyItemChanged(now, "chosen");
    }

    public int getCustomPosition() {
        // Returns the first custom preset's position, or -1 when no preset is custom.
        for (int i = 0; i < dataList.size(); i++) {
            if (((EQParameters) dataList.get(i)).isCustom()) return i;
        }
        return -1;
    }

    /** The chosen preset becomes the list's own instance of it. */
    @Override
    public void setData(List list) {
        super.setData(list);
        int index = indexOf(chosenItem);
        if (index >= 0) chosenItem = dataList.get(index);
    }

    /** Removing the chosen preset chooses the one that takes its place, or the one before. */
    @Override
    public void removeItem(Object item) {
        // The index must be taken before removal. For example, with five presets, removing the
        // chosen last one (index 4) leaves four, and min(4, 3) chooses the new last one.
        int index = indexOf(item);
        super.removeItem(item);
        if (index >= 0 && item.equals(chosenItem)) {
            setChosen((EQParameters) getItem(Math.min(index, getItemCount() - 1)));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RVVHolder_eqType holder = new RVVHolder_eqType(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eqtype, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so a row that has moved reports its current place.
            int position = holder.getAdapterPosition();
            EQParameters item = (EQParameters) getItem(position);
            if (item != null && onItemClickListener != null) onItemClickListener.onItemClick(item, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        RVVHolder_eqType row = (RVVHolder_eqType) holder;
        EQParameters item = (EQParameters) getItem(position);
        // A payload means only the chosen look changed, so the item's views are not rebound.
        if (payloads.isEmpty()) {
            row.bind(item);
        }
        row.setSelectedState(item != null && item.equals(chosenItem));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, java.util.Collections.emptyList());
    }
}
