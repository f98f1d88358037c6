package com.normedor.booster.music.equalizer.sound.speaker;

import android.view.View;

public class ViewAnimUtils {
    public static void show(View view) {
        ViewUtils.show(view);
    }

    public static void hide(View view) {
        ViewUtils.hide(view);
    }

    /** Fades the view in to full opacity. */
    public static void animateIn(View view) {
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(200).start();
    }

    /** Fades the view to half opacity. */
    public static void animateOut(View view) {
        view.animate().alpha(0.5f).setDuration(200).start();
    }
}
