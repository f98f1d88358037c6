/*
 * Pop-up dialog built from the edge-lighting save-colors layout, sized to seven ninths of the
 * screen width, holding a callback that its binding runs when the save button is clicked.
 */
package com.normedor.booster.music.equalizer.sound.speaker.ui.dialog;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import com.normedor.booster.music.equalizer.sound.speaker.BasePopDialog;
import com.normedor.booster.music.equalizer.sound.speaker.ColorAddCallback;
import com.normedor.booster.music.equalizer.sound.speaker.PlayerController;
import com.normedor.booster.music.equalizer.sound.speaker.R;

public class PopDialogEdgeLightingSaveColors extends BasePopDialog<PopDialogEdgeLightingSaveColors> {
    /**
     * Assigned by the fragment that creates the dialog; if it stays null, clicking save only
     * dismisses.
     */
    public ColorAddCallback onSaveListener;

    public PopDialogEdgeLightingSaveColors(@NonNull ComponentActivity activity) {
        super(activity, R.layout.poplayout_edgelightingsavacolors);
    }

    @Override
    public int getDialogWidth() {
        // For a 1080 px screen: 1080 * 7 = 7560, / 9 = 840 px.
        return (PlayerController.getScreenWidth(activity) * 7) / 9;
    }
}
