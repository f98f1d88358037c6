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
        configuration.setBorderColors(ColorUtil.getColors(context, EdgeColorUtils.getSavedColor(context)));
        configuration.setBorderWidth(DisplayUtils.dpToPx(4f));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!request.isCanceled()) {
                callback.onLoaded(configuration);
            }
        });
    }
}
