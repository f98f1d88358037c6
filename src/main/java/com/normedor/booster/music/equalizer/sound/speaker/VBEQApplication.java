package com.normedor.booster.music.equalizer.sound.speaker;

import android.app.Application;
import android.widget.Toast;

public class VBEQApplication extends Application {
    public static VBEQApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Edge lighting stays on only while the app may draw over other apps.
     */
    public static void refreshEdgeLightingState() {
        if (!OverlayPermissionUtils.hasPermission(instance)) {
            EdgeLightingSettings.setActive(instance, false);
        }
    }

    public static void showToast(String text) {
        Toast.makeText(instance, text, Toast.LENGTH_SHORT).show();
    }
}
