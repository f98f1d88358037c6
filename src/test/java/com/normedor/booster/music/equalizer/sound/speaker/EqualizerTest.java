/*
 * Robolectric tests that drive the equalizer screen of MainActivity through its eqHolder: the
 * preset list, band sliders and switches, the bass boost and virtualizer knobs, and the visualizer
 * spectrum. Each test starts a fresh activity with start(), which waits until the preset list has
 * items. It then acts through views with tap, drag and setBand, and idles the main looper so
 * posted work runs before it checks the Equalizer, BassBoost and Virtualizer objects, the
 * eqParametersDao store and the preferences. deviceBands must run before a preset is applied,
 * because the expected device levels come from the range and centre frequencies it sets. The
 * AvailabilityChecker flags are static, and tearDown resets the active one between tests.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.normedor.booster.music.equalizer.sound.speaker.ui.view.KnobSeekBar;
import com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder.RVVHolder_EQ;
import com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder.VHolder_eqParameter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVisualizer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {

    @After
    public void tearDown() {
        // AvailabilityChecker.active is static, so it outlives the activity; the knob test sets it
        // true, and without this reset the next test would start with the knobs in their playing
        // state.
        AvailabilityChecker.active = false;
    }

    /**
     * Advances the main looper's clock by three seconds and runs every message and delayed post
     * due in that time; the helpers call it after each action so views and effects have settled
     * before the next step.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Builds and fully starts a new MainActivity, then polls: each round runs pending main-looper
     * messages and sleeps the real thread for 10 ms, so work done off the main thread can post the
     * preset list. Polling stops once the type adapter holds items or after 500 rounds (about 5
     * s), and then 3 s more of looper time run.
     */
    private static ActivityController<MainActivity> start() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RVVHolder_EQ eq = controller.get().eqHolder;
        for (int i = 0; i < 500 && eq.typeAdapter.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        idle();
        return controller;
    }

    /** Five device bands centred at 60 Hz ... 14 kHz, levels up to 15 dB. */
    private static void deviceBands(Equalizer equalizer) {
        // The level range is in millibels, so -1500..1500 is ±15 dB; a preset value of 100 lands
        // on 1500, which is why the expected levels below are the value × 15.
        equalizer.setParameter(new int[]{Equalizer.PARAM_LEVEL_RANGE}, new short[]{-1500, 1500});
        // Centre frequencies are in milliHertz, as the Equalizer API uses them: 60000 is 60 Hz.
        int[] centres = {60000, 230000, 910000, 3600000, 14000000};
        for (int band = 0; band < centres.length; band++) {
            equalizer.setParameter(new int[]{Equalizer.PARAM_CENTER_FREQ, band}, new int[]{centres[band]});
        }
    }

    /**
     * Searches the preset list by name and returns the first match, or null when none matches;
     * every item is cast to EQParameters.
     */
    private static EQParameters preset(RVVHolder_EQ eq, String name) {
        for (Object item : eq.typeAdapter.dataList) {
            if (((EQParameters) item).name.equals(name)) return (EQParameters) item;
        }
        return null;
    }

    private static void tap(RVVHolder_EQ eq, EQParameters preset) {
        // The list is scrolled first so the preset's row is laid out, because
        // findViewHolderForAdapterPosition gives null for a row that is not bound and the click
        // would then throw. A tap on the preset already chosen takes the same path as a user's
        // second tap.
        int position = eq.typeAdapter.indexOf(preset);
        eq.rv_typeList.scrollToPosition(position);
        idle();
        eq.rv_typeList.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static int[] bands(RVVHolder_EQ eq) {
        // Reads the value each band row of the parameter adapter holds, in adapter order, so it
        // can be compared with EQParameters.getBands().
        int[] values = new int[eq.parameterAdapter.getItemCount()];
        for (int i = 0; i < values.length; i++) values[i] = ((EqParameterItem) eq.parameterAdapter.getItem(i)).value;
        return values;
    }

    private static void drag(View view, float fromY, float toY) {
        // Feeds a down, an optional move and an up straight into the view's onTouchEvent at x = 5.
        // When fromY equals toY no move is sent, so the gesture is a tap; the knob tests rely on
        // this to toggle a knob.
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, fromY, 0));
        if (fromY != toY) view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, toY, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, toY, 0));
        idle();
    }

    /**
     * The sixteen built-in presets are seeded in the DAO in this order, and Customize is chosen on
     * a fresh start. Choosing Rock must update the chosen item, the band rows, the device levels
     * and the stored EQ_ID.
     */
    @Test
    public void presetsAreSeededLoadedAndApplied() throws Exception {
        MainActivity activity = start().get();
        RVVHolder_EQ eq = activity.eqHolder;
        List<String> names = new ArrayList<>();
        for (Object item : eq.typeAdapter.dataList) names.add(((EQParameters) item).name);
        assertEquals(List.of("Customize", "Pop", "Rock", "Rap", "Heavy Metal", "ACG", "Blues", "Dance", "Electronic",
                "Jazz", "Bass", "Enhance", "Country", "Live", "Vocals", "Phonograph"), names);
        assertEquals(16, VBEQApplication.eqParametersDao.count());
        assertTrue(eq.typeAdapter.getChosen().isCustom());

        deviceBands(activity.equalizer);
        EQParameters rock = preset(eq, "Rock");
        tap(eq, rock);
        assertEquals(rock, eq.typeAdapter.getChosen());
        assertArrayEquals(rock.getBands(), bands(eq));
        // each device band takes the nearest preset band
        assertEquals(rock.hz64 * 15, activity.equalizer.getBandLevel((short) 0));
        assertEquals(rock.hz270 * 15, activity.equalizer.getBandLevel((short) 1));
        assertEquals(rock.hz16k * 15, activity.equalizer.getBandLevel((short) 4));
        // EQ_ID in the preferences holds the id of the chosen preset; 0 is only the fallback used
        // when the key is absent.
        assertEquals((long) rock.id, PreferenceUtils.get(activity).getLong("EQ_ID", 0));
    }

    @Test
    public void editingABandStoresTheCustomizePresetAndTheSwitchKeepsItsValue() throws Exception {
        MainActivity activity = start().get();
        RVVHolder_EQ eq = activity.eqHolder;
        deviceBands(activity.equalizer);
        EQParameters pop = preset(eq, "Pop");
        tap(eq, pop);
        // Row 1 of the parameter list is the 64 Hz band, which drives device band 0 at 60 Hz.
        VHolder_eqParameter band = (VHolder_eqParameter) eq.rv_parameterList.findViewHolderForAdapterPosition(1);
        short first = 0;
        short max = 1500;
        // drag to the top: 100, live while moving, stored on release in Customize
        long now = SystemClock.uptimeMillis();
        // A down at y = 0 is the top of the slider, value 100, and the device level already
        // reaches 1500 here, before the up.
        band.lsb_parameter.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 0, 0));
        assertEquals(max, activity.equalizer.getBandLevel(first));
        // While the finger is down, Pop's stored 64 Hz value is still 20, so the live value has
        // not been written into the built-in preset.
        assertEquals(20, ((EQParameters) VBEQApplication.eqParametersDao.load(pop.id)).hz64);
        band.lsb_parameter.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2, 0, 0));
        idle();
        // After the release the selection has moved to Customize, which stores the new 64 Hz value
        // together with Pop's other bands, such as 32 Hz.
        EQParameters custom = eq.typeAdapter.getChosen();
        assertTrue(custom.isCustom());
        EQParameters stored = (EQParameters) VBEQApplication.eqParametersDao.load(custom.id);
        assertEquals(100, stored.hz64);
        assertEquals(pop.hz32, stored.hz32);

        // Switching the band off writes 0 both to the device and to the stored Customize row;
        // switching it on again brings back 100, so the value is kept apart from the stored row
        // while the band is off.
        band.iv_switch.performClick();
        idle();
        assertEquals(0, activity.equalizer.getBandLevel(first));
        assertEquals(0, ((EQParameters) VBEQApplication.eqParametersDao.load(custom.id)).hz64);
        band.iv_switch.performClick();
        idle();
        assertEquals(max, activity.equalizer.getBandLevel(first));
        assertEquals(100, ((EQParameters) VBEQApplication.eqParametersDao.load(custom.id)).hz64);
    }

    private static VHolder_eqParameter band(RVVHolder_EQ eq, int position) {
        // Scrolls the parameter list so the row at that position exists before its holder is
        // taken; positions 5 and 7 are the 1 kHz and 4 kHz rows, which feed device bands 2 and 3.
        eq.rv_parameterList.scrollToPosition(position);
        idle();
        return (VHolder_eqParameter) eq.rv_parameterList.findViewHolderForAdapterPosition(position);
    }

    private static void setBand(VHolder_eqParameter band, int value) {
        // Maps a value in 0..100 to a y on the slider, with the top as 100: at a height of 200,
        // value 30 gives 200 × 70 / 100 = 140. The drag is a tap at that y, so only a down and an
        // up are sent.
        float y = band.lsb_parameter.getHeight() * (100 - value) / 100f;
        drag(band.lsb_parameter, y, y);
    }

    @Test
    public void aBandSwitchRestoresTheChosenPresetAndASwitchedOffBandCountsZero() throws Exception {
        MainActivity activity = start().get();
        RVVHolder_EQ eq = activity.eqHolder;
        deviceBands(activity.equalizer);
        // Customize's 1 kHz band is set to 30 before Vocals is chosen, so the switch toggles below
        // must bring back Vocals' own value and not the 30 left in Customize.
        setBand(band(eq, 5), 30);
        EQParameters vocals = preset(eq, "Vocals");
        tap(eq, vocals);
        VHolder_eqParameter oneK = band(eq, 5);
        oneK.iv_switch.performClick();
        idle();
        oneK.iv_switch.performClick();
        idle();
        // 910 Hz is device band 2, which is fed by the 1 kHz row, so the expected level is Vocals'
        // value × 15.
        assertEquals(vocals.hz1k * 15, activity.equalizer.getBandLevel((short) 2));

        // 4K off: a drag is kept for its switch, the band counts 0 until then
        VHolder_eqParameter fourK = band(eq, 7);
        fourK.iv_switch.performClick();
        idle();
        // A drag to 70 while the band is off changes neither the device level nor the stored 4 kHz
        // value; only switching the band on applies it, giving 70 × 15 = 1050.
        setBand(fourK, 70);
        assertEquals(0, activity.equalizer.getBandLevel((short) 3));
        assertEquals(0, ((EQParameters) VBEQApplication.eqParametersDao.load(eq.typeAdapter.getChosen().id)).hz4k);
        fourK.iv_switch.performClick();
        idle();
        assertEquals(70 * 15, activity.equalizer.getBandLevel((short) 3));
    }

    @Test
    public void userPresetsAreAddedRenamedAndDeletedAcrossRestarts() throws Exception {
        ActivityController<MainActivity> controller = start();
        RVVHolder_EQ eq = controller.get().eqHolder;
        EQParameters custom = eq.typeAdapter.getChosen();
        // A tap on the chosen Customize preset opens the add dialog. Confirming with a name
        // creates a user-defined preset with an id, selects it and raises the stored count from 16
        // to 17.
        tap(eq, custom);
        assertTrue(eq.addCustomerDialog.dialog.isShowing());
        eq.addCustomerDialog.etName.setText("Mine");
        eq.addCustomerDialog.contentView.findViewById(R.id.dialogAddCEQP_TV_confirm).performClick();
        idle();
        EQParameters mine = eq.typeAdapter.getChosen();
        assertEquals("Mine", mine.name);
        assertTrue(mine.isUserDefined());
        assertNotNull(mine.id);
        assertEquals(17, VBEQApplication.eqParametersDao.count());

        // The activity is destroyed and a new one started, so Mine must be found again in the new
        // activity's preset list.
        controller.pause().stop().destroy();
        controller = start();
        eq = controller.get().eqHolder;
        mine = preset(eq, "Mine");
        // The first tap selects Mine; a second tap on the chosen user preset opens the edit dialog
        // filled in with its name.
        tap(eq, mine);
        assertEquals(mine, eq.typeAdapter.getChosen());
        tap(eq, mine);
        assertEquals("Mine", eq.editCustomerDialog.etName.getText().toString());
        eq.editCustomerDialog.etName.setText("Ours");
        eq.editCustomerDialog.contentView.findViewById(R.id.dialogEditCEQP_TV_rename).performClick();
        idle();
        assertEquals("Ours", ((EQParameters) VBEQApplication.eqParametersDao.load(mine.id)).name);

        tap(eq, mine);
        // Deleting removes the preset from the store and from the list, back to 16. The selection
        // falls to Phonograph, the last built-in preset, and EQ_ID follows it.
        eq.editCustomerDialog.contentView.findViewById(R.id.dialogEditCEQP_TV_delete).performClick();
        idle();
        assertNull(VBEQApplication.eqParametersDao.load(mine.id));
        assertEquals(16, eq.typeAdapter.getItemCount());
        EQParameters next = eq.typeAdapter.getChosen();
        assertEquals("Phonograph", next.name);
        assertEquals((long) next.id, PreferenceUtils.get(controller.get()).getLong("EQ_ID", 0));
    }

    @Test
    public void knobsToggleSetStrengthSpinAndKeepTheirValues() throws Exception {
        MainActivity activity = start().get();
        RVVHolder_EQ eq = activity.eqHolder;
        KnobSeekBar knob = eq.kv_bassBoost;
        // Dragging the bass knob up by 0.6 of its height gives progress 60. The effect strength is
        // ten times the progress, 600 on BassBoost's 0..1000 scale.
        drag(knob, 100, 100 - knob.getHeight() * 0.6f);
        assertEquals(600, activity.bassBoost.getRoundedStrength());
        assertTrue(EffectSettings.bassBoost.isOn());
        // a tap turns it off (0) and on again (the kept value)
        drag(knob, 10, 10);
        assertFalse(knob.isOn());
        assertEquals(0, activity.bassBoost.getRoundedStrength());
        assertEquals(0f, knob.getProgress(), 0.5f);
        drag(knob, 10, 10);
        assertEquals(600, activity.bassBoost.getRoundedStrength());
        assertEquals(60f, knob.getProgress(), 0.5f);

        // playing: both knobs spin; disabling sends them to 0 and keeps the values
        AvailabilityChecker.active = true;
        // With AvailabilityChecker.active set, updateSelectionState starts the spinning animators
        // of both knobs.
        eq.updateSelectionState();
        assertTrue(eq.bassBoostFgAnimator.isRunning() && eq.virtualizerFgAnimator.isRunning());
        // the effects could not be created
        AvailabilityChecker.available = false;
        // With the effects unavailable, refreshEnabledState drops the knob to 0, disables it and
        // stops its animator. bassBoostValue still holds 60, and the knob shows that value again
        // once availability returns.
        eq.refreshEnabledState();
        idle();
        assertEquals(0f, knob.getProgress(), 0.01f);
        assertFalse(knob.isEnabled());
        assertEquals(60f, eq.bassBoostValue, 0.5f);
        assertFalse(eq.bassBoostFgAnimator.isRunning());
        AvailabilityChecker.available = true;
        eq.refreshEnabledState();
        idle();
        assertEquals(60f, knob.getProgress(), 0.5f);
    }

    @Test
    public void knobsReopenAsTheyWereLeftAndADragTurnsAnOffKnobOn() throws Exception {
        ActivityController<MainActivity> controller = start();
        RVVHolder_EQ eq = controller.get().eqHolder;
        // Bass boost is left at 60 and the virtualizer is tapped off before the restart; the new
        // activity must show both knobs as they were left.
        drag(eq.kv_bassBoost, 100, 100 - eq.kv_bassBoost.getHeight() * 0.6f);
        drag(eq.kv_virtualizer, 10, 10);
        controller.pause().stop().destroy();

        MainActivity activity = start().get();
        eq = activity.eqHolder;
        assertEquals(60f, eq.kv_bassBoost.getProgress(), 0.5f);
        assertTrue(eq.kv_bassBoost.isOn());
        assertFalse(eq.kv_virtualizer.isOn());
        // A drag on a knob that is off turns it on and sets the new value: 0.3 of the height gives
        // 30, which is strength 300.
        drag(eq.kv_virtualizer, 100, 100 - eq.kv_virtualizer.getHeight() * 0.3f);
        assertTrue(eq.kv_virtualizer.isOn());
        assertEquals(300, activity.virtualizer.getRoundedStrength());
    }

    @Test
    public void theVisualizerFeedsTheSpectrumAndTheThemePicksItsBars() throws Exception {
        MainActivity activity = start().get();
        RVVHolder_EQ eq = activity.eqHolder;
        // The shadow lets the test hand the Visualizer a waveform and fire its capture listener
        // synchronously.
        ShadowVisualizer visualizer = shadowOf(activity.visualizer);
        visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveform) {
                // 128 is the midline of unsigned 8-bit waveform data, which is silence. (byte)(128
                // + 120) is stored as -8, so the expected peak of 120 shows the samples are read
                // as unsigned.
                java.util.Arrays.fill(waveform, (byte) 128);
                waveform[3] = (byte) (128 + 120);
                return 0;
            }
        });
        visualizer.triggerDataCapture();
        // peak 120, doubled 240, shown as 240 / 15 = 16
        assertEquals(16f, eq.spectrumLeft.getProgress(), 0f);
        assertEquals(16f, eq.spectrumRight.getProgress(), 0f);
        // With the default theme the top bars are shown and no centre bars exist.
        assertEquals(View.VISIBLE, eq.lsTopLeft.getVisibility());
        assertNull(eq.centerSpectrumLeft);

        // Saving THEME as starrysky and applying the theme again hides the top bars and makes the
        // centre bars the ones the spectrum feeds, so spectrumLeft becomes the same view as
        // centerSpectrumLeft.
        PreferenceUtils.get(activity).edit().putString("THEME", "starrysky").apply();
        eq.applyTheme();
        assertEquals(View.GONE, eq.lsTopLeft.getVisibility());
        assertEquals(eq.centerSpectrumLeft, eq.spectrumLeft);
        assertEquals(View.VISIBLE, eq.centerSpectrumRight.getVisibility());
    }
}
