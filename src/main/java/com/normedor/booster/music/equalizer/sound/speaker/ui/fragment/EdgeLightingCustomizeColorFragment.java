/*
 * Lets the user build and reorder the list of custom edge-lighting border colors in a four-column
 * grid. initView creates the adapter, drag helper and adapter callbacks, and initData then loads
 * the stored colors into that adapter, so initView must run first. An edit toggle switches the
 * adapter and drag helper into edit mode; leaving it saves the colors, while going back, pausing
 * or changing the enabled state mid-edit shows a save dialog. A picked color replaces the item
 * chosen for editing or is appended, and each change is previewed on the border.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.fragment;

import android.content.Context;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.edgelightinglibrary.view.MarqueeCircleViewByClipOut;
import com.normedor.booster.music.equalizer.sound.speaker.Analytics;
import com.normedor.booster.music.equalizer.sound.speaker.ColorAddListener;
import com.normedor.booster.music.equalizer.sound.speaker.ColorDragStateListener;
import com.normedor.booster.music.equalizer.sound.speaker.ColorEditLogger;
import com.normedor.booster.music.equalizer.sound.speaker.ColorItemClickListener;
import com.normedor.booster.music.equalizer.sound.speaker.ColorPickedListener;
import com.normedor.booster.music.equalizer.sound.speaker.ColorRemoveListener;
import com.normedor.booster.music.equalizer.sound.speaker.EdgeColorUtils;
import com.normedor.booster.music.equalizer.sound.speaker.R;
import com.normedor.booster.music.equalizer.sound.speaker.SaveColorsListener;
import com.normedor.booster.music.equalizer.sound.speaker.ui.adapter.RVAdapter_customizeColors;
import com.normedor.booster.music.equalizer.sound.speaker.ui.dialog.PopDialogColorPicker;
import com.normedor.booster.music.equalizer.sound.speaker.ui.dialog.PopDialogEdgeLightingSaveColors;
import com.normedor.booster.music.equalizer.sound.speaker.util.RVItemTouchHelperCallBack;

import java.util.ArrayList;

public class EdgeLightingCustomizeColorFragment extends BorderSettingFragment {
    @BindView(R.id.customizerColor_RV_colorList)
    public RecyclerView rvColorList;
    @BindView(R.id.customizerColor_IV_editDone)
    public ImageView ivEditDone;
    @BindView(R.id.customizerColor_TV_editDone)
    public AppCompatTextView tvEditDone;

    /**
     * Created lazily by createColorPicker and reused afterwards.
     */
    public PopDialogColorPicker colorPicker;
    /**
     * Created lazily by getSaveColorsDialog.
     */
    public PopDialogEdgeLightingSaveColors saveColorsDialog;

    public RVAdapter_customizeColors colorAdapter;

    /**
     * Adapter position of the color being edited in the picker, or -1 when the next picked color
     * should be appended.
     */
    public int pendingColorIndex = -1;
    /**
     * Set when a picked color is appended and reset each time openColorPicker runs.
     */
    public boolean colorsModified = false;
    /**
     * Kept so toggleEditMode can switch dragging on and off.
     */
    public RVItemTouchHelperCallBack touchCallback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customizecolor;
    }

    @Override
    public void initData() {
        // Needs colorAdapter from initView; the stored custom colors fill the adapter, then the
        // current enabled flag is applied again to the new views.
        colorAdapter.setColors(EdgeColorUtils.getCustomColors(context));
        setEnabledState(enabled);
    }

    @Override
    public void initView() {
        colorAdapter = new RVAdapter_customizeColors();
        rvColorList.setAdapter(colorAdapter);
        // Four columns per row.
        rvColorList.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        // Items of view type 0 are passed to the touch callback as excluded types.
        ArrayList<Integer> excludedTypes = new ArrayList<>();
        excludedTypes.add(0);

        // The touch callback shares the same adapter instance shown in the grid.
        touchCallback = new RVItemTouchHelperCallBack(excludedTypes, (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE), colorAdapter);
        new ItemTouchHelper(touchCallback).attachToRecyclerView(rvColorList);
        touchCallback.dragStateListener = new ColorDragStateListener(this);

        // Listener objects holding this fragment are installed as the adapter's add, item-click
        // and delete callbacks.
        colorAdapter.addCallback = new ColorAddListener(this);
        colorAdapter.itemClickCallback = new ColorItemClickListener(this);
        colorAdapter.deleteCallback = new ColorRemoveListener(this);
    }

    @Override
    public boolean handleBackPress() {
        // Returns true only while in edit mode, after showing the save dialog; outside edit mode
        // it returns false and does nothing.
        if (ivEditDone.isSelected()) {
            getSaveColorsDialog().show();
        }
        return ivEditDone.isSelected();
    }

    @Override
    public void setEnabledState(boolean state) {
        enabled = state;
        // rootView is null before the view exists, so in that case only the flag is stored.
        if (rootView != null) setViewEnabled(rootView, state);

        if (this.rootView != null) {
            // Changing the enabled state while still editing also prompts to save.
            if (ivEditDone.isSelected()) {
                getSaveColorsDialog().show();
            }
            // A disabled screen is shown at one third opacity.
            this.rootView.setAlpha(state ? 1.0f : 0.33f);
        }
    }

    @Override
    public void setBorderView(MarqueeCircleViewByClipOut v) {
        super.setBorderView(v);
        // Colors are pushed to the new border only while resumed and after initView has created
        // the adapter.
        if (isResumed() && this.borderView != null && colorAdapter != null) {
            this.borderView.setBorderColors(colorAdapter.getColorsCircular());
        }
    }

    public final PopDialogEdgeLightingSaveColors getSaveColorsDialog() {
        // Built once and reused; its save listener holds this fragment.
        if (saveColorsDialog == null) {
            saveColorsDialog = new PopDialogEdgeLightingSaveColors(getActivity());
            saveColorsDialog.onSaveListener = new SaveColorsListener(this);
        }
        return saveColorsDialog;
    }

    /**
     * Creates the picker on the first call only; callers read colorPicker afterwards.
     */
    public final void createColorPicker(){
        // The lock on this fragment keeps two callers from each creating a picker.
        synchronized(this) {
            if (colorPicker == null) {
                colorPicker = new PopDialogColorPicker(getActivity());
                colorPicker.colorPickedListener = new ColorPickedListener(this);
            }
        }
    }

    /**
     * Saves the list without the add entry. This does nothing before initView.
     */
    public void applyCurrentColors() {
        if (colorAdapter != null) {
            saveColors(colorAdapter.getColorsWithoutAdd());
        }
    }

    @OnClick({R.id.customizerColor_IV_editDone, R.id.customizerColor_TV_editDone})
    public void onClickView()
    {
        // toggleEditMode returns the new state: true means edit mode was just entered, false that
        // it was just left.
        boolean editing = toggleEditMode();

        if(editing) {
            Toast.makeText(getActivity(), getString(R.string.Pressanddragtoadjusttheorder), Toast.LENGTH_SHORT).show();
            Analytics.logEvent("edge_color_customize_click", "edit");
        } else {
            // Leaving edit mode writes the list without the add entry.
            saveColors(colorAdapter.getColorsWithoutAdd());
            Analytics.logEvent("edge_color_customize_click", "done");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing while still in edit mode shows the save dialog.
        if (ivEditDone.isSelected()) {
            getSaveColorsDialog().show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(colorAdapter != null) {
            // The adapter's colors are previewed again, starting at 0, each time the fragment
            // resumes; the null check covers a resume before initView.
            previewColors(0, colorAdapter.getColorsCircular());
        }
        Analytics.logDisplayEvent("edge_color_customize_display");
    }

    public void onColorPicked(Integer selectedColor)
    {
        if(colorAdapter != null) {
            // Only indices above 0 count as a pending edit: a pending 2 replaces item 2, while 0
            // or -1 appends the color.
            if (pendingColorIndex > 0) {
                colorAdapter.updateColor(pendingColorIndex, selectedColor);
                // Reset so the next pick appends unless another edit is requested.
                pendingColorIndex = -1;
            } else {
                ColorEditLogger.logColorAdded();
                colorAdapter.addColor(selectedColor);
                colorsModified = true;
            }

            previewColors(0, colorAdapter.getColorsCircular());

            // Outside edit mode each pick is saved immediately; inside it, saving waits until edit
            // mode is left.
            if (!ivEditDone.isSelected()) {
                saveColors(colorAdapter.getColorsWithoutAdd());
            }
        }
    }

    public void onColorPickerCancel() {
        if (colorAdapter != null) {
            previewColors(0, colorAdapter.getColorsCircular());
            ColorEditLogger.logPickerCancelled();
        }
    }

    public void openColorPicker() {
        // colorPicker is read right below, so it must exist before show.
        if (colorPicker == null) {
            createColorPicker();
        }
        ColorEditLogger.logPickerOpened();
        colorPicker.show();
        // Opening the picker this way always means an append, so the pending index is cleared.
        colorsModified = false;
        pendingColorIndex = -1;
    }

    public void onColorDeleted(Integer currentPosition, Integer deletePosition) {
        // Deletion runs only when the adapter holds more than three items: with 4 items one is
        // removed and 3 remain, with 3 the toast is shown instead.
        if (colorAdapter.getItemCount() > 3) {
            colorAdapter.removeColor(deletePosition);
            previewColors(0, colorAdapter.getColorsCircular());
            ColorEditLogger.logColorDeleted();
        } else {
            Toast.makeText(getActivity(),
                    getString(R.string.Atleast2colorsshouldbeadded), Toast.LENGTH_SHORT).show();
        }
    }

    public void onColorEditRequested(Integer currentPosition, Integer position) {
        // Taps open the picker for an existing color only in edit mode; position becomes the index
        // that onColorPicked replaces.
        if (ivEditDone.isSelected()) {
            if(colorPicker == null){
                createColorPicker();
            }
            colorPicker.show();
            pendingColorIndex = position;
        }
    }

    public final boolean toggleEditMode() {
        // The icon's selected state is the edit-mode flag that handleBackPress, onPause,
        // setEnabledState and onColorPicked read.
        ivEditDone.setSelected(!ivEditDone.isSelected());
        boolean editing = ivEditDone.isSelected();
        tvEditDone.setSelected(editing);
        colorAdapter.editable = editing;
        // A full refresh lets every item redraw for the new editable flag.
        colorAdapter.notifyDataSetChanged();

        // Dragging to reorder is allowed only while editing.
        touchCallback.dragEnabled = editing;
        tvEditDone.setText(editing ? getString(R.string.Done) : getString(R.string.Edit));
        return editing;
    }
}
