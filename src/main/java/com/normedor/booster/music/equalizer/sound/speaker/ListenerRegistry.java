/*
 * A process-wide registry whose list the receivers walk to report playback changes.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners that music-player broadcasts are reported to.
 */
public class ListenerRegistry {
    private static final ListenerRegistry instance = new ListenerRegistry();

    /**
     * Copy-on-write, so listeners may be added or removed during a report without a
     * ConcurrentModificationException.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static ListenerRegistry getInstance() {
        return instance;
    }

    public interface Listener {
        void onPlaybackChanged(int state, long position, boolean playing);
    }
}
