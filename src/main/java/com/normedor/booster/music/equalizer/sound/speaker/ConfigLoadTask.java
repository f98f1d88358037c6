package com.normedor.booster.music.equalizer.sound.speaker;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import com.example.edgelightinglibrary.view.MarqueeCircleViewByClipOut.MarqueeCircleViewConfiguration;

/**
 * Builds the border configuration from the saved colours off the main thread and hands it to the
 * callback on the main thread, unless the request was cancelled.
 */
public class ConfigLoadTask implements Runnable {
    public final CancellationSignal request = new CancellationSignal();
    private final Context context;
    private final EdgeLightingConfigLoader.Callback callback;

    public ConfigLoadTask(Context context, EdgeLightingConfigLoader.Callback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    public void run() {
        MarqueeCircleViewConfiguration configuration = new MarqueeCircleViewConfiguration();
        int type = EdgeColorUtils.getSavedColor(context);
        int[] colors = EdgeColorUtils.getCustomColors(context);
        if (type != 0 || colors.length < 2) {
            configuration.setBorderColors(ColorUtil.getColors(context, type));
        } else {
            int[] circular = java.util.Arrays.copyOf(colors, colors.length + 1);
            circular[colors.length] = colors[0];
            configuration.setBorderColors(circular);
        }
        configuration.setBorderWidth(DisplayUtils.dpToPx(4f));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!request.isCanceled()) {
                callback.onLoaded(configuration);
            }
        });
    }
}
