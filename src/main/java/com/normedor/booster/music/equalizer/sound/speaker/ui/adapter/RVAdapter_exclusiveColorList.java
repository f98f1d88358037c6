/*
 * Shows a list of Integer theme types, each row pairing a theme picture with an EdgeLightLineView
 * painted in that theme's border colors. Every position uses the same holder, created with its
 * click listener attached; onBindViewHolder binds the type and marks the row selected when the
 * base adapter's isSelected reports it. onItemClick passes the clicked type and position to
 * clickCallback, but not when that type is already the selected item.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.edgelightinglibrary.view.EdgeLightLineView;
import com.normedor.booster.music.equalizer.sound.speaker.ColorSelectCallback;
import com.normedor.booster.music.equalizer.sound.speaker.ExclusiveColorClickListener;
import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.SkinThemeColors;
import com.normedor.booster.music.equalizer.sound.speaker.base.BaseRVAdapter;
import com.normedor.booster.music.equalizer.sound.speaker.base.BaseRVVHolder;

public class RVAdapter_exclusiveColorList extends BaseRVAdapter {
    /**
     * Receives the theme type and its adapter position; while null, clicks are ignored.
     */
    public ColorSelectCallback<Integer, Integer> clickCallback;

    public RVAdapter_exclusiveColorList() {
    }

    public class RVVHolder_ExclusizeColor extends BaseRVVHolder<Integer> {
        @BindView(R.id.itemEC_ELV_edgeLightLine)
        public EdgeLightLineView elvEdgeLightLine;
        @BindView(R.id.itemEC_IV_theme)
        public ImageView ivTheme;

        public RVVHolder_ExclusizeColor(View view) {
            super(view);
        }

        @Override
        public void bind(Integer type) {
            // Defaults cover every number outside 2 to 6. type must be non-null, since the switch
            // unboxes it.
            int[] colors = SkinThemeColors.defaultColors;
            int imageRes = R.drawable.pic_skintheme_default;
            // For example, type 4 selects the starry sky colors and picture, while 1 or 7 keep the
            // defaults set above.
            switch (type) {
                case 2:
                    colors = SkinThemeColors.cyberpunkColors;
                    imageRes = R.drawable.pic_skintheme_cyberpunk;
                    break;
                case 3:
                    colors = SkinThemeColors.classicalColors;
                    imageRes = R.drawable.pic_skintheme_classical;
                    break;
                case 4:
                    colors = SkinThemeColors.starrySkyColors;
                    imageRes = R.drawable.pic_skintheme_starrysky;
                    break;
                case 5:
                    colors = SkinThemeColors.cyberMetalColors;
                    imageRes = R.drawable.pic_skintheme_cybermetal;
                    break;
                case 6:
                    colors = SkinThemeColors.ironManColors;
                    imageRes = R.drawable.pic_skintheme_ironman;
                    break;
            }
            this.ivTheme.setImageResource(imageRes);
            this.elvEdgeLightLine.setBorderColors(colors);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType is ignored since every row is the same kind.
        return createHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RVVHolder_ExclusizeColor exclusizeColor = (RVVHolder_ExclusizeColor) holder;
        Integer type = (Integer) getItem(position);
        exclusizeColor.bind(type);
        // Selection is looked up from the type value, not the position.
        exclusizeColor.itemView.setSelected(isSelected(type));
    }

    @NonNull
    public RVVHolder_ExclusizeColor createHolder(@NonNull ViewGroup viewGroup) {
        // The layout is inflated without a parent and the click listener is set once here, not on
        // each bind.
        RVVHolder_ExclusizeColor exclusizeColor = new RVVHolder_ExclusizeColor(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_exclusivecolor, null));
        exclusizeColor.itemView.setOnClickListener(new ExclusiveColorClickListener(this, exclusizeColor));
        return exclusizeColor;
    }

    public void onItemClick(RVVHolder_ExclusizeColor exclusizeColor, View view) {
        // The position is read when the click happens, so a recycled holder reports the row it
        // shows now.
        int adapterPosition = exclusizeColor.getAdapterPosition();
        Integer type = (Integer) getItem(adapterPosition);
        // A null type from getItem is skipped.
        if (this.clickCallback != null && type != null) {
            // Only report a click on a theme other than the selected one.
            Object selected = this.selectedItem;
            // With 3 selected, clicking 3 does nothing while clicking 5 calls back with 5 and its
            // position; with nothing selected every click is reported.
            if (selected == null || !selected.equals(type)) {
                this.clickCallback.onCallback(type, adapterPosition);
            }
        }
    }
}
