/*
 * Backs a RecyclerView list that holds one add entry followed by color entries, all ColorItem
 * objects told apart by view type: 1 is a color and 0 is the add entry. setColors loads the list
 * through super.setItems, since this class's own setItems does nothing, and addColor, updateColor
 * and removeColor edit it in place with matching notify calls. onCreateViewHolder picks the holder
 * and click listeners from the view type, onBindViewHolder applies the editable flag to color
 * rows, and the click handlers forward the color and position to the callback fields when set.
 * getColorsWithoutAdd and getColorsCircular read the colors back out as arrays.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.normedor.booster.music.equalizer.sound.infrastructurelibrary.BasicRVViewHolder;
import com.normedor.booster.music.equalizer.sound.speaker.ColorAddCallback;
import com.normedor.booster.music.equalizer.sound.speaker.ColorAddClickListener;
import com.normedor.booster.music.equalizer.sound.speaker.ColorCircleClickListener;
import com.normedor.booster.music.equalizer.sound.speaker.ColorItemDeleteListener;
import com.normedor.booster.music.equalizer.sound.speaker.ColorSelectCallback;
import com.normedor.booster.music.equalizer.sound.speaker.CustomizeColorsContract;
import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.base.BaseRVAdapter;
import com.normedor.booster.music.equalizer.sound.speaker.base.BaseRVVHolder;
import com.normedor.booster.music.equalizer.sound.speaker.ui.view.ColorCircleView;

import java.util.ArrayList;
import java.util.List;

public class RVAdapter_customizeColors extends BaseRVAdapter implements CustomizeColorsContract {
    public ColorAddCallback addCallback;
    public ColorSelectCallback<Integer, Integer> deleteCallback;
    /**
     * Read only in onBindViewHolder, so a change reaches rows already on screen only once they are
     * bound again.
     */
    public boolean editable = false;
    public ColorSelectCallback<Integer, Integer> itemClickCallback;

    public RVAdapter_customizeColors() {
    }

    /**
     * Shared base for both row kinds so onBindViewHolder can cast any holder to it and call bind.
     */
    public abstract class CustomizeColorHolder extends BaseRVVHolder<ColorItem> {

        public CustomizeColorHolder(View view) {
            super(view);
        }
    }


    public class AddColorHolder extends CustomizeColorHolder {
        public AddColorHolder(View view) {
            super(view);
        }
    }


    public class RVVHolder_CustomizeColorItem extends CustomizeColorHolder {
        @BindView(R.id.itemCC_CCV_color)
        public ColorCircleView colorCircleView;
        @BindView(R.id.itemCC_IV_delete)
        public AppCompatImageView ivDelete;

        public RVVHolder_CustomizeColorItem(View view) {
            super(view);
        }

        @Override
        public void bind(ColorItem colorItem) {
            // The add entry and null items leave the view untouched.
            if (colorItem != null && colorItem.isColorItem()) {
                colorCircleView.setCenterColor(colorItem.color);
            }
        }
    }


    @Override
    public int resolveIndex(Object o) {
        // Always -1 from getNoIndex, whatever object is passed.
        return getNoIndex();
    }

    @Override
    public void onItemDataSet(Object o) {
        onItemsPrepared();
    }

    public void onItemsPrepared() {
    }

    public int getNoIndex() {
        return -1;
    }

    @Override
    public void setItems(List list) {
    }

    public void notifyDataChanged() {
    }

    public void addColor(@ColorInt int color) {
        // An empty list first gets the add entry so index 1 exists; new colors go to the front of
        // the colors, e.g. [add, red] plus blue becomes [add, blue, red].
        if (items.isEmpty()) {
            items.add(new ColorItem(0, 0));
            notifyItemInserted(0);
        }
        items.add(1, new ColorItem(1, color));
        notifyItemInserted(1);
    }

    public void updateColor(int position, @ColorInt int color) {
        // Only a color entry at position is changed; the add entry is left as it is.
        if (items.isEmpty()) {
            // On an empty list this inserts the add entry, which then sits at position 0 and is
            // never recolored.
            items.add(new ColorItem(0, 0));
            notifyItemInserted(0);
        }
        ColorItem colorItem = (ColorItem) getItem(position);
        if (colorItem != null && colorItem.isColorItem()) {
            colorItem.color = color;
            notifyItemChanged(position);
        }
    }

    public boolean removeColor(int position) {
        // Rejects out-of-range positions and the add entry, so removing position 0 of [add, red]
        // returns false and leaves the list as it is.
        if (!isValidPosition(position)) {
            return false;
        }
        ColorItem colorItem = (ColorItem) items.get(position);
        if (colorItem == null || !colorItem.isColorItem()) {
            return false;
        }
        items.remove(position);
        notifyItemRemoved(position);
        return true;
    }

    public void setColors(int[] colors) {
        ArrayList colorItems = new ArrayList();
        // The add entry always leads, so {red, green} becomes [add, red, green] and an empty array
        // leaves only the add entry; colors must not be null.
        colorItems.add(new ColorItem(0, 0));
        for (int i = 0; i < colors.length; i++) {
            colorItems.add(new ColorItem(1, colors[i]));
        }
        super.setItems(colorItems);
    }

    @Override
    public ArrayList<ColorItem> getColorItems() {
        // Returns the adapter's own list, so edits made through it skip the notify calls.
        return items;
    }

    @Override
    public void onItemRemoved(Object o) {
        notifyDataChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item carries its view type, so rows of type 1 and 0 get different holders; a null
        // item falls back to the base type.
        ColorItem colorItem = (ColorItem) getItem(position);
        if (colorItem != null) {
            return colorItem.viewType;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        CustomizeColorHolder customizeColorHolder;
        View view;
        View.OnClickListener onClickListener;
        // Type 1 builds a color row; every other type builds an add row.
        if (viewType == 1) {
            customizeColorHolder = new RVVHolder_CustomizeColorItem(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_customizecolor, null));
            ((RVVHolder_CustomizeColorItem) customizeColorHolder).ivDelete.setOnClickListener(new ColorItemDeleteListener(this, (RVVHolder_CustomizeColorItem) customizeColorHolder));
            // Color rows take clicks on the circle view, with the delete icon on its own listener,
            // while add rows take clicks on the whole item view.
            view = ((RVVHolder_CustomizeColorItem) customizeColorHolder).colorCircleView;
            onClickListener = new ColorCircleClickListener(this, (RVVHolder_CustomizeColorItem) customizeColorHolder);
        } else {
            customizeColorHolder = new AddColorHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_customizecoloradd, null));
            view = customizeColorHolder.itemView;
            onClickListener = new ColorAddClickListener(this, (AddColorHolder) customizeColorHolder);
        }
        view.setOnClickListener(onClickListener);
        return customizeColorHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BasicRVViewHolder customizeColorHolder = (CustomizeColorHolder) holder;
        customizeColorHolder.bind(items.get(position));
        // Only color rows follow editable: the delete icon's selected state and the clickability
        // of both icon and circle.
        if (customizeColorHolder instanceof RVVHolder_CustomizeColorItem) {
            RVVHolder_CustomizeColorItem colorHolder = (RVVHolder_CustomizeColorItem) customizeColorHolder;
            colorHolder.ivDelete.setSelected(editable);
            colorHolder.ivDelete.setClickable(editable);
            colorHolder.colorCircleView.setClickable(editable);
        }
    }

    public int[] getColorsWithoutAdd() {
        // The array has size - 1 slots, one per item except a single add entry, so [add, red,
        // green] gives {red, green}; unused slots are filled with -1, and fewer than two items
        // gives an empty array.
        if (items.size() < 2) {
            return new int[0];
        }
        int[] colors = new int[(items.size() - 1)];
        int count = 0;
        for (int index = 0; index < items.size(); index++) {
            ColorItem colorItem = (ColorItem) items.get(index);
            if (colorItem.isColorItem()) {
                colors[count] = colorItem.color;
                count++;
            }
        }
        while (count < colors.length) {
            colors[count] = -1;
            count++;
        }
        return colors;
    }

    // The last slot repeats the first color so the sequence wraps around.
    public int[] getColorsCircular() {
        // The array has one slot per item; with one add entry the colors fill all but the last
        // slot, so [add, red, green] gives {red, green, red}.
        int size = items.size();
        if (size < 2) {
            return new int[0];
        }
        int[] colors = new int[size];
        int count = 0;
        for (int index = 0; index < size; index++) {
            ColorItem colorItem = (ColorItem) items.get(index);
            if (colorItem.isColorItem()) {
                colors[count] = colorItem.color;
                count++;
            }
        }
        // Slots the colors did not fill get -1, except the last, which takes the first color; if
        // colors fill every slot nothing wraps.
        while (count < size) {
            colors[count] = -1;
            if (count == size - 1) {
                colors[count] = colors[0];
            }
            count++;
        }
        return colors;
    }

    public void onItemClick(RVVHolder_CustomizeColorItem holder, View view) {
        // The holder's current position is read at click time; only a color entry with
        // itemClickCallback set is reported, as color then position.
        int adapterPosition = holder.getAdapterPosition();
        ColorItem colorItem = (ColorItem) getItem(adapterPosition);
        if (colorItem != null && colorItem.isColorItem() && this.itemClickCallback != null) {
            this.itemClickCallback.onCallback(colorItem.color, adapterPosition);
        }
    }

    public void onItemDelete(RVVHolder_CustomizeColorItem holder, View view) {
        // This only reports; it does not remove the item itself.
        int adapterPosition = holder.getAdapterPosition();
        ColorItem colorItem = (ColorItem) getItem(adapterPosition);
        if (colorItem != null && colorItem.isColorItem() && this.deleteCallback != null) {
            this.deleteCallback.onCallback(colorItem.color, adapterPosition);
        }
    }

    public void onAddClick(AddColorHolder addColorHolder, View view) {
        // The add row's position must be valid and addCallback set; the callback gets no
        // arguments.
        if (isValidPosition(addColorHolder.getAdapterPosition()) && this.addCallback != null) {
            this.addCallback.onCallback();
        }
    }

    /**
     * As an inner class each item keeps a reference to its adapter; color stays mutable so
     * updateColor can change it in place.
     */
    public class ColorItem {

        public int viewType;
        @ColorInt
        public int color;

        public ColorItem(int viewType, int color) {
            this.viewType = viewType;
            this.color = color;
        }

        public boolean isColorItem() {
            return viewType == 1;
        }
    }
}
