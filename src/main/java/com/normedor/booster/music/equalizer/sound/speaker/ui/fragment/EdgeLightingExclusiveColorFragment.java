/*
 * Shows the exclusive edge-lighting color types as a three-column grid and pushes the chosen
 * type's colors to the border preview. initView creates the adapter and routes its clicks back to
 * this fragment. initData fills the adapter and restores the saved type. The adapter's selected
 * item is the shared state that setBorderView, onResume and onColorSelected read or write to
 * recolor the border, and border colors are applied only while the fragment is resumed.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.edgelightinglibrary.view.MarqueeCircleViewByClipOut;
import com.normedor.booster.music.equalizer.sound.speaker.Analytics;
import com.normedor.booster.music.equalizer.sound.speaker.ColorEditLogger;
import com.normedor.booster.music.equalizer.sound.speaker.ColorUtil;
import com.normedor.booster.music.equalizer.sound.speaker.EdgeColorUtils;
import com.normedor.booster.music.equalizer.sound.speaker.OnColorSelectedListener;
import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.ui.adapter.RVAdapter_exclusiveColorList;

import java.util.ArrayList;

public class EdgeLightingExclusiveColorFragment extends BorderSettingFragment {

    @BindView(R.id.exclusiveColor_RV_colorList)
    public RecyclerView rvColorList;

    public RVAdapter_exclusiveColorList adapter;

    /**
     * Color type ids handed to the adapter, in the order they are shown.
     */
    public ArrayList<Integer> colorList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exclusivecolor;
    }

    @Override
    public void initView() {
        // initData dereferences this adapter without a null check, so initView has to run before
        // it.
        adapter= new RVAdapter_exclusiveColorList();
        adapter.clickCallback = new OnColorSelectedListener(this);
        rvColorList.setLayoutManager(new GridLayoutManager(getActivity(),3));
        rvColorList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The adds set display order, not numeric order: with three columns the grid reads 1, 2, 4
        // on the first row and 5, 3, 6 on the second.
        colorList=new ArrayList<>();
        colorList.add(1);
        colorList.add(2);
        colorList.add(4);
        colorList.add(5);
        colorList.add(3);
        colorList.add(6);
        adapter.setData(colorList);
        int savedType=  EdgeColorUtils.getSavedColor(context);
        // 0 means nothing saved yet, fall back to the first color type
        if(savedType==0){
            savedType=1;
        }
        adapter.setSelectedItem(savedType);
        // Applies the stored enabled flag now that the views exist, since an earlier call with no
        // rootView only kept the flag.
        setEnabledState(enabled);
    }

    @Override
    public void setEnabledState(boolean enabled) {
        // The flag is kept even when there is no view yet, so a later call can apply it.
        this.enabled=enabled;
        if(rootView!=null){
            setViewEnabled(rootView,enabled);
        }
        if(rootView!=null){
            // A disabled panel stays visible but fades to a third of its opacity.
            rootView.setAlpha(enabled?1:0.33f);
        }
    }

    @Override
    public void setBorderView(MarqueeCircleViewByClipOut borderView) {
        super.setBorderView(borderView);
        // While not resumed the superclass still stores the view, but colors are not applied until
        // onResume.
        if(!isResumed()){
            return;
        }
        // Each check covers a state that can occur before initView runs or before any type is
        // selected.
        if(this.borderView!=null && adapter!=null && adapter.selectedItem!=null){
            this.borderView.setBorderColors(ColorUtil.getColors(context, (Integer) adapter.selectedItem));
        }
    }

    /**
     * colorType must be non-null because the switch unboxes it.
     */
    public void onColorSelected(Integer colorType, Integer color) {
        adapter.setSelectedItem(colorType);

        // Colors are looked up from the type itself, so the adapter selection and the border stay
        // in step.
        applyBorderColor(colorType, ColorUtil.getColors(context,colorType));
        switch (colorType) {
            case 2 ->
                ColorEditLogger.logRainbowColor();
            case 3 ->
                ColorEditLogger.logPurpleRedColor();
            case 4 ->
                ColorEditLogger.logPurpleWhiteColor();
            case 5 ->
                ColorEditLogger.logYellowGreenColor();
            case 6 ->
                ColorEditLogger.logGreenBlueColor();
            // Type 1 and any id without its own case log the random-color event.
            default -> {
                ColorEditLogger.logRandomColor();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logDisplayEvent("edge_color_exclusive_display");


        // Reapplies the selection on every resume, because setBorderView ignores calls made
        // while not resumed.
        if(adapter!=null && adapter.selectedItem!=null){
            applyBorderColor(
                    (Integer) adapter.selectedItem,
                    ColorUtil.getColors(context, (Integer) adapter.selectedItem)
            );
        }
    }
}
