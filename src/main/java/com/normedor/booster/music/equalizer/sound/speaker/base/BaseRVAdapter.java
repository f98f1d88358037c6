/*
 * Keeps one selected item on top of the base list adapter and redraws only the rows that selection
 * leaves and enters. Subclasses learn of new data and of removals through the two empty hooks,
 * which run after the base list has already changed.
 */
package com.normedor.booster.music.equalizer.sound.speaker.base;

import com.normedor.booster.music.equalizer.sound.infrastructurelibrary.BasicRVAdapater;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a selected item to BasicRVAdapater; items is dataList under another name.
 */
public abstract class BaseRVAdapter extends BasicRVAdapater {
    public final ArrayList items = dataList;
    public Object selectedItem;

    /**
     * The old row is looked up before the field changes so it can still be redrawn; when the new
     * item is the old one, only one redraw is posted.
     */
    public void setSelectedItem(Object item) {
        int old = resolveIndex(selectedItem);
        selectedItem = item;
        int now = resolveIndex(item);
        if (isValidPosition(old)) notifyItemChanged(old);
        if (isValidPosition(now) && now != old) notifyItemChanged(now);
    }

    public boolean isSelected(Object item) {
        return selectedItem != null && selectedItem.equals(item);
    }

    public void setItems(List list) {
        setData(list);
        onItemDataSet(list);
    }

    @Override
    public void removeItem(Object item) {
        super.removeItem(item);
        onItemRemoved(item);
    }

    /**
     * The position of an item, for the selection's redraws.
     */
    public int resolveIndex(Object o) {
        // Null means nothing is selected and maps to -1 without searching the list.
        return o == null ? -1 : indexOf(o);
    }

    public void onItemDataSet(Object o) {
    }

    public void onItemRemoved(Object o) {
    }
}
