/*
 * Small view and LiveData helpers: show and hide delegate to ViewUtils, the two animate methods
 * fade opacity over 200 ms, switchMap wraps Transformations.switchMap, and isNotEmpty treats null
 * as empty.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.view.View;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.Collection;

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
        // The view stays visible at half opacity. Because animateIn sets VISIBLE before fading, it
        // also brings back a view that was hidden. Both fades start from the view's current alpha.
        view.animate().alpha(0.5f).setDuration(200).start();
    }

    public static <X, Y> LiveData<Y> switchMap(LiveData<X> source, Function<X, LiveData<Y>> lookup) {
        return Transformations.switchMap(source, lookup);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
