package com.normedor.booster.music.equalizer.sound.speaker;

import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normedor.booster.music.equalizer.sound.speaker.base.BaseRVAdapter;
import com.normedor.booster.music.equalizer.sound.speaker.base.BaseRVVHolder;
import com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder.RVVHolder_VB;

import java.util.Arrays;

/**
 * The main screen: a list of panels (volume booster first) wired to the audio output.
 */
public class MainActivity extends AppCompatActivity {
    /** Loudness gain above 100 %, in millibels per percent: 200 % adds 10 dB. */
    public static final int GAIN_PER_PERCENT = 10;

    public AudioManager audioManager;
    public LoudnessEnhancer loudnessEnhancer;
    public RVVHolder_VB volumeHolder;
    public int volume;

    private final ListenerRegistry.Listener playbackListener = (state, position, playing) -> runOnUiThread(() -> showPlayback(playing));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        try {
            loudnessEnhancer = new LoudnessEnhancer(0);
            AvailabilityChecker.available = true;
        } catch (RuntimeException e) {
            AvailabilityChecker.available = false;
        }
        volume = readVolume();
        applyVolume(volume);

        RecyclerView list = findViewById(R.id.main_RV_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        PanelAdapter adapter = new PanelAdapter();
        adapter.setData(Arrays.asList(volume));
        list.setAdapter(adapter);
        ListenerRegistry.getInstance().listeners.add(playbackListener);
    }

    @Override
    protected void onDestroy() {
        ListenerRegistry.getInstance().listeners.remove(playbackListener);
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
        }
        super.onDestroy();
    }

    /**
     * The volume shown on start: the music stream's share of its maximum, or the boost last set
     * above 100 % while the stream is still at maximum.
     */
    public int readVolume() {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int saved = PreferenceUtils.get(this).getInt("VOLUME", 100);
        return current >= max && saved > 100 ? saved : current * 100 / max;
    }

    /**
     * Up to 100: that percent of the music stream's maximum. Above: the stream at maximum and the
     * rest as loudness gain on the output mix.
     */
    public void applyVolume(int value) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.min(value, 100) * max / 100, 0);
        if (loudnessEnhancer != null) {
            loudnessEnhancer.setTargetGain(Math.max(value - 100, 0) * GAIN_PER_PERCENT);
            loudnessEnhancer.setEnabled(value > 100);
        }
        volume = value;
        PreferenceUtils.putInt(this, "VOLUME", value);
    }

    /** The latest player's track and play state, in the volume panel. */
    public void showPlayback(boolean playing) {
        AvailabilityChecker.active = playing;
        PlaybackState state = PlaybackController.current == null ? null : PlaybackController.current.getCurrentState();
        if (volumeHolder == null || state == null) return;
        if (state.trackInfo != null && state.trackInfo.track != null) {
            volumeHolder.tv_playingMusicName.setText(state.trackInfo.track);
        }
        volumeHolder.iv_playState.setSelected(playing);
        volumeHolder.refreshVoiceState();
    }

    public class PanelAdapter extends BaseRVAdapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            volumeHolder = new RVVHolder_VB(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_vb, parent, false));
            volumeHolder.onVolumeChanged = MainActivity.this::applyVolume;
            volumeHolder.onVolumeChanging = MainActivity.this::applyVolume;
            volumeHolder.updateVoiceImages();
            return volumeHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((BaseRVVHolder) holder).bind(getItem(position));
        }
    }
}
