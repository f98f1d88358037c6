/*
 * Builds the main screen as a two-row list, a volume panel and an equalizer panel, and drives
 * audio effects attached to the global output mix (session 0). onCreate creates the effects, then
 * reads and applies the saved volume, preset, bass and virtualizer values before the adapter
 * binds. The panels' listeners call the apply methods, and each of those sets its effect and saves
 * the value. Playback reports are moved onto the UI thread, and onDestroy releases every effect.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.Virtualizer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normedor.booster.music.equalizer.sound.speaker.base.BaseRVAdapter;
import com.normedor.booster.music.equalizer.sound.speaker.base.BaseRVVHolder;
import com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder.RVVHolder_EQ;
import com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder.RVVHolder_VB;

import java.util.Arrays;

/**
 * The main screen: the volume booster and equalizer panels, wired to effects on the output mix.
 */
public class MainActivity extends AppCompatActivity {
    /** Loudness gain above 100 %, in millibels per percent: 200 % adds 10 dB. */
    public static final int GAIN_PER_PERCENT = 10;

    public AudioManager audioManager;
    public LoudnessEnhancer loudnessEnhancer;
    public Equalizer equalizer;
    public BassBoost bassBoost;
    public Virtualizer virtualizer;
    public Visualizer visualizer;
    /**
     * PanelAdapter sets both holders when their rows are created; they stay null before that, so
     * every callback checks them.
     */
    public RVVHolder_VB volumeHolder;
    public RVVHolder_EQ eqHolder;
    public int volume;
    /** The centre of each preset band, in Hz. */
    private static final int[] BAND_FREQUENCIES = {32, 64, 128, 270, 560, 1000, 2000, 4000, 8000, 16000};

    /**
     * Kept in a field so onDestroy removes the same instance it added. runOnUiThread is used
     * because showPlayback touches views and the listener may be called from any thread.
     */
    private final ListenerRegistry.Listener playbackListener = (state, position, playing) -> runOnUiThread(() -> showPlayback(playing));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // If any constructor throws, the effects created before it stay assigned and the rest stay
        // null; every apply method and onDestroy checks for null.
        try {
            loudnessEnhancer = new LoudnessEnhancer(0);
            equalizer = new Equalizer(0, 0);
            bassBoost = new BassBoost(0, 0);
            virtualizer = new Virtualizer(0, 0);
            AvailabilityChecker.available = true;
        } catch (RuntimeException e) {
            AvailabilityChecker.available = false;
        }
        startVisualizer();
        volume = readVolume();
        applyVolume(volume);
        SharedPreferences prefs = PreferenceUtils.get(this);
        // preset is null without a DAO, and the null check below also covers a load that finds
        // nothing; EQ_ID defaults to 1.
        EQParameters preset = VBEQApplication.eqParametersDao == null ? null
                : (EQParameters) VBEQApplication.eqParametersDao.load(prefs.getLong("EQ_ID", 1));
        RVVHolder_EQ.EqData eqData = new RVVHolder_EQ.EqData(preset, prefs.getInt("BASS", 0), prefs.getInt("VIRTUALIZER", 0));
        if (preset != null) applyPreset(preset);
        // Applied before the adapter binds, so EffectSettings already hold the on states that
        // onBindViewHolder reads for the knobs.
        applyBassBoost((int) eqData.bassBoostValue);
        applyVirtualizer((int) eqData.virtualizerValue);

        RecyclerView list = findViewById(R.id.main_RV_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        PanelAdapter adapter = new PanelAdapter();
        // Row 0 gets the volume and row 1 the EqData. The adapter uses the position as the view
        // type, so this order decides which holder each row gets.
        adapter.setData(Arrays.asList(volume, eqData));
        list.setAdapter(adapter);
        ListenerRegistry.getInstance().listeners.add(playbackListener);
    }

    @Override
    protected void onDestroy() {
        ListenerRegistry.getInstance().listeners.remove(playbackListener);
        if (visualizer != null) visualizer.release();
        if (loudnessEnhancer != null) loudnessEnhancer.release();
        if (equalizer != null) equalizer.release();
        if (bassBoost != null) bassBoost.release();
        if (virtualizer != null) virtualizer.release();
        super.onDestroy();
    }

    /**
     * The volume shown on start: the value last set while the music stream still matches it, else
     * the stream's share of its maximum, rounded.
     */
    public int readVolume() {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int saved = PreferenceUtils.get(this).getInt("VOLUME", 100);
        // e.g. max 15, stream 15, saved 150: streamIndex gives 15, a match, so 150 is returned. If
        // the stream was set to 7 elsewhere, the result is round(700 / 15) = 47.
        return current == streamIndex(saved, max) ? saved : Math.round(current * 100f / max);
    }

    /** The music stream's step nearest to a volume's share (at most 100 %) of its maximum. */
    private static int streamIndex(int value, int max) {
        // Values above 100 are clamped so the index never passes the maximum; e.g. 47 with max 15
        // gives 47 × 15 / 100 = 7.05, rounded to 7.
        return Math.round(Math.min(value, 100) * max / 100f);
    }

    /**
     * Up to 100: that percent of the music stream's maximum. Above: the stream at maximum and the
     * rest as loudness gain on the output mix.
     */
    public void applyVolume(int value) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamIndex(value, max), 0);
        if (loudnessEnhancer != null) {
            // The excess over 100, in millibels: e.g. 150 gives 50 × 10 = 500 mB. At or below 100
            // the gain is 0 and the effect is disabled.
            loudnessEnhancer.setTargetGain(Math.max(value - 100, 0) * GAIN_PER_PERCENT);
            loudnessEnhancer.setEnabled(value > 100);
        }
        volume = value;
        PreferenceUtils.putInt(this, "VOLUME", value);
    }

    /** The output mix's level feeds the spectrum bars: the peak distance from silence, doubled. */
    private void startVisualizer() {
        try {
            visualizer = new Visualizer(0);
            // Capture size and listener are set before setEnabled(true), since a Visualizer
            // rejects capture-size changes while it is enabled.
            visualizer.setCaptureSize(256);
            visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                    int peak = 0;
                    // Waveform bytes are unsigned 8-bit with 128 as silence, and b & 0xFF turns a
                    // signed -1 into 255, a distance of 127. The peak spans 0 to 128, so the level
                    // sent is 0 to 256.
                    for (byte b : waveform) peak = Math.max(peak, Math.abs((b & 0xFF) - 128));
                    if (eqHolder != null) eqHolder.setSpectrumLevel(peak * 2);
                }

                @Override
                public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
                }
            }, Visualizer.getMaxCaptureRate() / 2, true, false);
            visualizer.setEnabled(true);
        } catch (RuntimeException e) {
            visualizer = null;
        }
    }

    /** Each equalizer band takes the value of the preset band nearest its centre (0 to 100 % of the top level). */
    public void applyPreset(EQParameters preset) {
        if (preset == null) return;
        if (preset.id != null) PreferenceUtils.get(this).edit().putLong("EQ_ID", preset.id).apply();
        if (equalizer == null) return;
        int[] values = preset.getBands();
        // Band levels are in millibels, and only the top of the range is used, so preset values 0
        // to 100 map from 0 up to that level.
        short maxLevel = equalizer.getBandLevelRange()[1];
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            // getCenterFreq is in millihertz; dividing by 1000 gives Hz to compare with
            // BAND_FREQUENCIES.
            int centre = equalizer.getCenterFreq(band) / 1000;
            int nearest = 0;
            for (int i = 1; i < BAND_FREQUENCIES.length; i++) {
                // Strict < keeps the lower preset band on a tie. e.g. for a 230 Hz centre, 128 is
                // 102 away, 270 only 40 and 560 is 330, so index 3 wins.
                if (Math.abs(BAND_FREQUENCIES[i] - centre) < Math.abs(BAND_FREQUENCIES[nearest] - centre)) nearest = i;
            }
            // values needs at least ten entries; e.g. 50 with a top level of 1500 mB gives 750.
            equalizer.setBandLevel(band, (short) (values[nearest] * maxLevel / 100));
        }
        equalizer.setEnabled(true);
    }

    /** Strength 0 to 100, as tenths of the effect's 0 to 1000. */
    public void applyBassBoost(int strength) {
        EffectSettings.bassBoost.on = strength > 0;
        PreferenceUtils.putInt(this, "BASS", strength);
        if (bassBoost == null) return;
        bassBoost.setStrength((short) (strength * 10));
        // Strength 0 disables the effect rather than leaving it running at zero; e.g. 60 is set as
        // 600.
        bassBoost.setEnabled(strength > 0);
    }

    public void applyVirtualizer(int strength) {
        EffectSettings.virtualizer.on = strength > 0;
        PreferenceUtils.putInt(this, "VIRTUALIZER", strength);
        if (virtualizer == null) return;
        virtualizer.setStrength((short) (strength * 10));
        virtualizer.setEnabled(strength > 0);
    }

    /** The latest player's track and play state, in the volume panel. */
    public void showPlayback(boolean playing) {
        // Set before the null checks, so the flag follows every report even when no panel exists.
        AvailabilityChecker.active = playing;
        PlaybackState state = PlaybackController.current == null ? null : PlaybackController.current.getCurrentState();
        if (volumeHolder == null || state == null) return;
        if (state.trackInfo != null && state.trackInfo.track != null) {
            volumeHolder.tv_playingMusicName.setText(state.trackInfo.track);
        }
        volumeHolder.iv_playState.setSelected(playing);
        volumeHolder.refreshVoiceState();
        if (eqHolder != null) eqHolder.updateSelectionState();
    }

    /**
     * Two fixed rows whose view type is their position. Type 1 builds the equalizer panel and any
     * other type the volume panel, and each holder is stored in the activity field and wired to
     * the apply methods.
     */
    public class PanelAdapter extends BaseRVAdapter {
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                eqHolder = new RVVHolder_EQ(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_eq, parent, false));
                eqHolder.parameterSelectListener = MainActivity.this::applyPreset;
                eqHolder.parameterChangeListener = MainActivity.this::applyPreset;
                eqHolder.bassBoostListener = MainActivity.this::applyBassBoost;
                // Both the in-drag and the release listeners apply at once, so the effect follows
                // a knob while it turns.
                eqHolder.bassBoostChangingListener = MainActivity.this::applyBassBoost;
                eqHolder.virtualizerListener = MainActivity.this::applyVirtualizer;
                eqHolder.virtualizerChangingListener = MainActivity.this::applyVirtualizer;
                return eqHolder;
            }
            volumeHolder = new RVVHolder_VB(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_vb, parent, false));
            volumeHolder.onVolumeChanged = MainActivity.this::applyVolume;
            volumeHolder.onVolumeChanging = MainActivity.this::applyVolume;
            volumeHolder.updateVoiceImages();
            return volumeHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((BaseRVVHolder) holder).bind(getItem(position));
            // A player that still plays from before this screen opened.
            if (holder == volumeHolder && PlaybackController.current != null) {
                showPlayback(PlaybackController.current.getCurrentState().playing);
            }
            // Once bound, so the knobs start from the saved values and look as their effects are.
            if (holder == eqHolder) {
                eqHolder.kv_bassBoost.setOn(EffectSettings.bassBoost.isOn());
                eqHolder.kv_virtualizer.setOn(EffectSettings.virtualizer.isOn());
                eqHolder.refreshEnabledState();
            }
        }
    }
}
