/*
 * Gives ItemTouchHelper drag rules for a list whose adapter must implement
 * CustomizeColorsContract. While the public dragEnabled flag is set, a long press starts a drag in
 * any of four directions. Each move swaps two entries of the adapter's colour list and notifies
 * the adapter. The start and end of a drag are reported to dragStateListener. Items whose view
 * type is in excludedViewTypes get no movement flags and refuse to be a drop target. Swiping is
 * never enabled.
 */
package com.normedor.booster.music.equalizer.sound.speaker.util;

import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.normedor.booster.music.equalizer.sound.speaker.CustomizeColorsContract;
import com.normedor.booster.music.equalizer.sound.speaker.ValueListener;

import java.util.Collections;
import java.util.List;

/**
 * Long-press drag that reorders the adapter's entries while dragEnabled; entries of the excluded
 * view types neither move nor are passed.
 */
public class RVItemTouchHelperCallBack extends ItemTouchHelper.Callback {
    private final List<Integer> excludedViewTypes;
    private final Vibrator vibrator;
    private final RecyclerView.Adapter<?> adapter;
    public boolean dragEnabled;
    /** Told true when a drag starts and false when it ends. */
    public ValueListener<Boolean> dragStateListener;

    public RVItemTouchHelperCallBack(List<Integer> excludedViewTypes, Vibrator vibrator, RecyclerView.Adapter<?> adapter) {
        this.excludedViewTypes = excludedViewTypes;
        this.vibrator = vibrator;
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!dragEnabled || excludedViewTypes.contains(viewHolder.getItemViewType())) {
            return 0;
        }
        // No swipe flags are given, so the empty onSwiped has nothing to handle.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
        // Only the target is checked here; the dragged item already had to pass getMovementFlags.
        if (excludedViewTypes.contains(to.getItemViewType())) {
            return false;
        }
        // This is a swap, not a shift: moving position 1 onto 3 turns R,G,B into B,G,R with G left
        // in place. The cast throws if the adapter does not implement CustomizeColorsContract.
        Collections.swap(((CustomizeColorsContract) adapter).getColorItems(), from.getAdapterPosition(), to.getAdapterPosition());
        adapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // A 30 ms buzz marks the start of a drag; without a vibrator there is none.
            if (vibrator != null) vibrator.vibrate(30);
            if (dragStateListener != null) dragStateListener.onValue(true);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Runs when the dragged item is let go, after super has reset its view.
        super.clearView(recyclerView, viewHolder);
        if (dragStateListener != null) dragStateListener.onValue(false);
    }
}
