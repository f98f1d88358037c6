/*
 * Keeps a RecyclerView adapter's items in one public list and pairs each change to it with the
 * matching notify call, so subclasses only create and bind holders. getItem and isValidPosition
 * let callers read any position without bounds errors.
 */
package com.normedor.booster.music.equalizer.sound.infrastructurelibrary;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over one list, dataList.
 */
public abstract class BasicRVAdapater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList dataList = new ArrayList();

    public Object getItem(int position) {
        // Out-of-range positions, including -1 (RecyclerView.NO_POSITION), give null.
        return isValidPosition(position) ? dataList.get(position) : null;
    }

    public boolean isValidPosition(int position) {
        return position >= 0 && position < dataList.size();
    }

    /**
     * The items are added to this adapter's own list, so later changes to the argument list are
     * not seen here; null leaves the adapter empty.
     */
    public void setData(List list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addItem(Object item) {
        dataList.add(item);
        notifyItemInserted(dataList.size() - 1);
    }

    public void removeItem(Object item) {
        // Only the first item equal to it goes; an item not in the list changes nothing and
        // notifies nothing.
        int position = indexOf(item);
        if (position >= 0) {
            dataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public int indexOf(Object item) {
        return dataList.indexOf(item);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
