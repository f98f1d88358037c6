/*
 * Robolectric tests of MainActivity's volume panel, player controls, now-playing display and
 * rating dialogs. Each test starts an activity and acts on views through click(), which idles the
 * main looper for one second after every click. It then checks the shared AudioManager stream
 * volume, the LoudnessEnhancer gain, the media keys the shadow recorded, started intents, toasts
 * and preferences. Playback state lives in the static PlaybackController.current, which outlives
 * an activity restart and is cleared after each test.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.normedor.booster.music.equalizer.sound.speaker.ui.dialog.DLBuilder_rating;
import com.normedor.booster.music.equalizer.sound.speaker.ui.dialog.DLBuilder_rating2;
import com.normedor.booster.music.equalizer.sound.speaker.ui.viewholder.RVVHolder_VB;
import com.umeng.analytics.MobclickAgent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The player state is the process's: a test's player must not play into the next. */
    @After
    public void tearDown() {
        PlaybackController.current = null;
    }

    private static MainActivity start() {
        // Builds, starts and resumes a MainActivity, then lets one second of posted work run so
        // views and effects are in place before the test acts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** ButterKnife's listeners take one click per turn of the main loop. */
    private static void click(android.view.View view) {
        view.performClick();
        idle();
    }

    private static int stream(MainActivity activity) {
        // Reads the music stream through the activity's own AudioManager, which shares its state
        // with the application's AudioManager used to seed it.
        return activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Test
    public void volumePanelDrivesStreamAndLoudnessGain() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The stream is set to half before the activity exists, so the panel's opening value comes
        // from it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
        MainActivity activity = start();
        RVVHolder_VB panel = activity.volumeHolder;
        // opening keeps the stream and shows its share, rounded
        assertEquals(max / 2, stream(activity));
        // Integer division runs first: with a maximum of 15 the stream is 7, and the panel shows
        // round(7 × 100 / 15) = 47 percent.
        assertEquals(Math.round(max / 2 * 100f / max), panel.volume);
        assertEquals(panel.volume, Math.round(panel.lsb_voice.getProgress()));

        // drag the slider to three quarters: 150 of 200
        long now = SystemClock.uptimeMillis();
        float x = panel.lsb_voice.getWidth() * 0.75f;
        panel.lsb_voice.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        panel.lsb_voice.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals(150, activity.volume);
        // Above 100 the stream stays at its maximum and the rest becomes loudness gain at 10
        // millibels per point: 150 gives 50 × 10 = 500, and MAX (200) gives 1000. At 60 the stream
        // takes 60 percent of its maximum and the gain is 0.
        assertEquals(max, stream(activity));
        assertEquals(500, Math.round(activity.loudnessEnhancer.getTargetGain()));
        // A selected iv_voice means not muted. 150 matches no preset button, so none of the preset
        // buttons is selected.
        assertTrue(panel.iv_voice.isSelected());
        assertFalse(panel.iv_voice60.isSelected() || panel.iv_voice100.isSelected()
                || panel.iv_voice160.isSelected() || panel.iv_voiceMAX.isSelected());

        click(panel.iv_voice60);
        idle();
        assertEquals(60, activity.volume);
        assertEquals(max * 60 / 100, stream(activity));
        assertEquals(0, Math.round(activity.loudnessEnhancer.getTargetGain()));
        assertTrue(panel.iv_voice60.isSelected() && panel.tv_voice60.isSelected());
        // A selected preset label gets a shader on its paint, and the shader is removed when
        // another preset takes over.
        assertNotNull(panel.tv_voice60.getPaint().getShader());
        assertEquals(60, Math.round(panel.lsb_voice.getProgress()));

        click(panel.iv_voiceMAX);
        idle();
        assertEquals(1000, Math.round(activity.loudnessEnhancer.getTargetGain()));
        assertFalse(panel.iv_voice60.isSelected());
        assertNull(panel.tv_voice60.getPaint().getShader());
        // a tap on the selected preset changes nothing
        activity.applyVolume(42);
        click(panel.iv_voiceMAX);
        // 42 shows the MAX tap was ignored; a tap that applied MAX would have set 200.
        assertEquals(42, activity.volume);

        // mute sends 0 and keeps the value for unmute
        click(panel.iv_voice);
        idle();
        assertEquals(0, stream(activity));
        // While muted the stream is 0 but the panel keeps 200; unmute applies that value again,
        // which also reselects MAX.
        assertEquals(200, panel.volume);
        assertFalse(panel.iv_voice.isSelected());
        click(panel.iv_voice);
        idle();
        assertEquals(200, activity.volume);
        assertTrue(panel.iv_voiceMAX.isSelected());
    }

    @Test
    public void playerControlsSendMediaKeys() {
        MainActivity activity = start();
        RVVHolder_VB panel = activity.volumeHolder;
        // Last, play state and next each dispatch a media key through AudioManager. Only the down
        // events are kept, one per button, and their order must match the order of the clicks.
        click(activity.findViewById(R.id.layoutVB_IV_musicLast));
        click(panel.iv_playState);
        click(activity.findViewById(R.id.layoutVB_IV_musicNext));
        List<Integer> keys = new ArrayList<>();
        for (KeyEvent event : shadowOf(activity.audioManager).getDispatchedMediaKeyEvents()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) keys.add(event.getKeyCode());
        }
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_NEXT), keys);

        // no player installed: a toast; with one: it opens
        click(panel.tv_playingMusicName);
        assertEquals(activity.getString(R.string.noMusicPlayerOnYourPhone), ShadowToast.getTextOfLatestToast());
        // A ResolveInfo registered for the MUSIC_PLAYER action makes that intent resolve, so the
        // same tap now starts the player instead of showing the toast.
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "com.android.music";
        player.activityInfo.name = "MusicPlayer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.MUSIC_PLAYER"), player);
        click(panel.tv_playingMusicName);
        assertEquals("android.intent.action.MUSIC_PLAYER", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void nowPlayingFollowsThePlayersBroadcastAndEventsAreLogged() {
        MainActivity activity = start();
        // Cleared so that only the events raised here are compared; each entry is a string array
        // whose first two items are joined with a slash for the check.
        MobclickAgent.events.clear();
        // A metachanged broadcast carries the track name and the playing flag; the panel shows the
        // track and marks both the play state and the slider as selected.
        activity.sendBroadcast(new Intent("com.android.music.metachanged")
                .putExtra("track", "Blue in Green").putExtra("artist", "Miles").putExtra("playing", true));
        idle();
        RVVHolder_VB panel = activity.volumeHolder;
        assertEquals("Blue in Green", panel.tv_playingMusicName.getText().toString());
        assertTrue(panel.iv_playState.isSelected());
        assertTrue(panel.lsb_voice.isSelected());

        // playing: a tap on the name opens nothing
        click(panel.tv_playingMusicName);
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(panel.iv_playState);
        click(panel.iv_voice100);
        List<String> logged = new ArrayList<>();
        for (String[] event : MobclickAgent.events) logged.add(event[0] + "/" + event[1]);
        // The events must appear in exactly this number and order.
        assertEquals(List.of("main_page/player_control", "player_use/player_use", "main_page/volume_button",
                "volume_btn_choose/100"), logged);
    }

    @Test
    public void reopeningShowsTheVolumeLastSetAndThePlayerStillPlaying() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // The first activity sets volume 33 and receives a playing track before it is torn down.
        // The second must restore the stream level, show 33 and still show Sinnerman playing.
        first.get().applyVolume(33);
        int level = stream(first.get());
        first.get().sendBroadcast(new Intent("com.android.music.metachanged").putExtra("track", "Sinnerman").putExtra("playing", true));
        idle();
        first.pause().stop().destroy();

        MainActivity again = start();
        assertEquals(level, stream(again));
        assertEquals(33, again.volumeHolder.volume);
        assertEquals("Sinnerman", again.volumeHolder.tv_playingMusicName.getText().toString());
        assertTrue(again.volumeHolder.iv_playState.isSelected());
    }

    @Test
    public void ratingDialogShowsAllFiveStarsAndATapRecordsItsOwnStar() {
        Dialog dialog = DLBuilder_rating2.show(start());
        idle();
        RatingBar stars = dialog.findViewById(R.id.rating2_RB);
        // MEASURED_STATE_TOO_SMALL would be set if the layout gave the star bar less width than it
        // asked for, so a clear bit means all five stars fit.
        assertEquals(0, stars.getMeasuredWidthAndState() & View.MEASURED_STATE_TOO_SMALL);
        float starWidth = (stars.getWidth() - stars.getPaddingLeft() - stars.getPaddingRight()) / 5f;
        for (int star = 1; star <= 5; star++) {
            // Touches the middle of each star: with 500 px of content and no padding, each star is
            // 100 px wide and star 3 is at 100 × 2.5 = 250.
            float x = stars.getPaddingLeft() + (star - 0.5f) * starWidth;
            long now = SystemClock.uptimeMillis();
            stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
            stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
            assertEquals(star, stars.getRating(), 0);
        }
    }

    @Test
    public void ratingDialogOpensTheStoreAboveThreeStars() {
        MainActivity activity = start();
        Dialog dialog = DLBuilder_rating2.show(activity);
        assertTrue(dialog.isShowing());
        // Showing the dialog already sets USER_RATED, before any star is chosen.
        assertTrue(PreferenceUtils.get(activity).getBoolean("USER_RATED", false));
        RatingBar stars = dialog.findViewById(R.id.rating2_RB);
        // Calls the listener directly as a user rating of 4. The dialog stays open at 499 ms and
        // closes at 500 ms, then the rating_tip toast shows and the store page for this package
        // opens.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.rating_tip), ShadowToast.getTextOfLatestToast());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());

        // three stars only closes; "No" closes
        dialog = DLBuilder_rating2.show(activity);
        stars = dialog.findViewById(R.id.rating2_RB);
        // Three stars closes the dialog without starting anything. A rating with fromUser false
        // leaves it open, and the No button closes it.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 3, true);
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog = DLBuilder_rating2.show(activity);
        stars = dialog.findViewById(R.id.rating2_RB);
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 5, false);
        idle();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.rating2_TV_no));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void firstRatingDialogBindsItsLayoutAndUnbindsOnce() {
        // A bare FrameLayout holding one view with the rating1 layout id is enough for ButterKnife
        // to bind the builder's field by id without showing any dialog; unbind sets the field back
        // to null.
        FrameLayout source = new FrameLayout(RuntimeEnvironment.getApplication());
        View layout = new View(source.getContext());
        layout.setId(R.id.ratingDL_layout_rating1);
        source.addView(layout);
        DLBuilder_rating builder = new DLBuilder_rating() {};
        Unbinder unbinder = ButterKnife.bind(builder, source);
        assertSame(layout, builder.layout_rating1);
        unbinder.unbind();
        assertNull(builder.layout_rating1);
    }
}
