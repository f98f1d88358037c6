/*
 * Shows a swatch for the bar's hue that follows every move of the bar. On OK or Cancel the dialog
 * closes before the listener is told. getColor reads the bar at call time, so the colour handed on
 * is the one showing.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.dialog;

import android.graphics.Color;
import android.widget.SeekBar;

import androidx.activity.ComponentActivity;

import com.normedor.booster.music.equalizer.sound.speaker.BasePopDialog;
import com.normedor.booster.music.equalizer.sound.speaker.ColorPickedListener;
import com.normedor.booster.music.equalizer.sound.speaker.R;

/**
 * Picks a colour by its hue on a bar; OK hands it on, Cancel says so.
 */
public class PopDialogColorPicker extends BasePopDialog<PopDialogColorPicker> {
    public ColorPickedListener colorPickedListener;
    public final SeekBar hueBar;

    public PopDialogColorPicker(ComponentActivity activity) {
        super(activity, R.layout.poplayout_colorpicker);
        hueBar = contentView.findViewById(R.id.colorPicker_SB_hue);
        hueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Redrawn on every change, whether it comes from the user or from code.
                contentView.findViewById(R.id.colorPicker_V_color).setBackgroundColor(getColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Set once before any change so the swatch starts on the bar's current hue.
        contentView.findViewById(R.id.colorPicker_V_color).setBackgroundColor(getColor());
        contentView.findViewById(R.id.colorPicker_TV_ok).setOnClickListener(v -> {
            dismiss();
            if (colorPickedListener != null) colorPickedListener.onColorPicked(getColor());
        });
        contentView.findViewById(R.id.colorPicker_TV_cancel).setOnClickListener(v -> {
            dismiss();
            if (colorPickedListener != null) colorPickedListener.onCancel();
        });
    }

    /** The colour of the bar's hue, fully saturated and bright. */
    public int getColor() {
        // The progress is used directly as the hue in degrees; for example, 120 gives pure green
        // (0xFF00FF00) and 0 gives pure red.
        return Color.HSVToColor(new float[]{hueBar.getProgress(), 1f, 1f});
    }
}
