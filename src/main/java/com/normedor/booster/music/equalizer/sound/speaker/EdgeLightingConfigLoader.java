/*
 * Runs edge-lighting configuration loads on one background thread shared by all loaders. Each load
 * first calls cancel on the previous task's request, then queues a new task that hands its
 * MarqueeCircleViewConfiguration to the callback.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.content.Context;

import com.example.edgelightinglibrary.view.MarqueeCircleViewByClipOut.MarqueeCircleViewConfiguration;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EdgeLightingConfigLoader {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** The latest load, null before the first. */
    public ConfigLoadTask loadTask;

    public interface Callback {
        void onLoaded(MarqueeCircleViewConfiguration configuration);
    }

    public void load(Context context, Callback callback) {
        if (loadTask != null) {
            loadTask.request.cancel();
        }
        loadTask = new ConfigLoadTask(context, callback);
        executor.execute(loadTask);
    }
}
