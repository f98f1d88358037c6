/*
 * Robolectric tests of the app's player broadcast receivers. They check that each player's action
 * reaches exactly one exported receiver registered at runtime, that a broadcast becomes that
 * player's PlaybackController state and notifies ListenerRegistry listeners, and how single
 * receivers read their extras. Tests share the ListenerRegistry singleton,
 * PlaybackController.current and the static playing flags of AmazonReceiver and SpotifyReceiver,
 * so tests that need the listener add it themselves, and tearDown or the test resets the rest.
 * Broadcasts sent through the Context arrive only when the main looper is idled, while direct
 * parseBroadcast and onReceive calls run at once.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.normedor.booster.music.equalizer.sound.speaker.receiver.AmazonReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.AndroidMusicReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.PowerAmpReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.SpotifyReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.WalkmanReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    /**
     * Holds the playing flags given to the listener, in call order, so comparing it with a List.of
     * checks both how many notifications came and what each said.
     */
    private final List<Boolean> told = new ArrayList<>();
    /**
     * Ignores state and position and records only the playing flag.
     */
    private final ListenerRegistry.Listener listener = (state, position, playing) -> told.add(playing);

    @After
    public void tearDown() {
        // The registry is a singleton shared by all tests, so a listener left in it would keep
        // recording broadcasts from later tests.
        ListenerRegistry.getInstance().listeners.remove(listener);
        // Clears the static current controller so the next test doesn't start from the previous
        // player's state.
        PlaybackController.current = null;
    }

    /**
     * Builds a Bundle from alternating key and value arguments. A Boolean value is put as a
     * boolean and an Integer as an int; anything else is cast to String, so any other type throws
     * ClassCastException, and an odd argument count throws ArrayIndexOutOfBoundsException. For
     * example, extras("playing", true, "track", "T") holds playing=true and track="T".
     */
    private static Bundle extras(Object... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof Boolean) bundle.putBoolean((String) pairs[i], (Boolean) value);
            else if (value instanceof Integer) bundle.putInt((String) pairs[i], (Integer) value);
            else bundle.putString((String) pairs[i], (String) value);
        }
        return bundle;
    }

    @Test
    public void theAppRegistersOneExportedReceiverPerPlayerForItsActions() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Each row pairs a receiver's simple class name with one action it must handle: 17 rows,
        // one per player.
        String[][] playerActions = {
                {"AmazonReceiver", "com.amazon.mp3.metachanged"}, {"AndroidMusicReceiver", "com.android.music.metachanged"},
                {"HTCReceiver", "com.htc.music.playstatechanged"}, {"HuaweiReceiver", "com.android.mediacenter.metachanged"},
                {"JrtStudioReceiver", "com.jrtstudio.music.metachanged"}, {"LGReceiver", "com.lge.music.metachanged"},
                {"MIUIReceiver", "com.miui.player.metachanged"}, {"MusixmatchReceiver", "com.musixmatch.android.lyrify.metachanged"},
                {"MyTMusicReceiver", "com.real.IMP.metachanged"}, {"PlayerProReceiver", "com.tbig.playerprotrial.metachanged"},
                {"PowerAmpReceiver", "com.maxmpz.audioplayer.playstatechanged"}, {"RdioMusicReceiver", "com.rdio.android.metachanged"},
                {"SEMCReceiver", "com.sonyericsson.music.metachanged"}, {"SamsungReceiver", "com.samsung.music.metachanged"},
                {"ScrobbleDroidReceiver", "net.jjc1138.android.scrobbler.action.MUSIC_STATUS"},
                {"SpotifyReceiver", "com.spotify.music.playbackstatechanged"},
                {"WalkmanReceiver", "com.sonyericsson.music.playbackcontrol.ACTION_SKIPPED"}};
        for (String[] row : playerActions) {
            // a device delivers these implicit broadcasts to no manifest receiver, only to the app's own
            assertTrue(context.getPackageManager().queryBroadcastReceivers(new Intent(row[1]).setPackage(context.getPackageName()), 0).isEmpty());
            // Exactly one match per action means no two players claim the same action.
            List<BroadcastReceiver> found = app.getReceiversForIntent(new Intent(row[1]));
            assertEquals(row[0] + " for " + row[1], 1, found.size());
            assertEquals(row[0], found.get(0).getClass().getSimpleName());
        }
        int players = 0;
        for (ShadowApplication.Wrapper registered : app.getRegisteredReceivers()) {
            if (registered.broadcastReceiver instanceof MediaSessionReceiver) {
                players++;
                // Every player registration must carry RECEIVER_EXPORTED so that broadcasts sent
                // by other apps reach it.
                assertTrue((registered.flags & Context.RECEIVER_EXPORTED) != 0);
            }
        }
        // A MediaSessionReceiver registered for none of the table's actions would make this count
        // 18 and fail here, even though every action above found one receiver.
        assertEquals(playerActions.length, players);
    }

    @Test
    public void playerBroadcastBecomesThePlayersStateAndTellsListeners() {
        ListenerRegistry.getInstance().listeners.add(listener);
        Context context = RuntimeEnvironment.getApplication();
        // Keeps the registered instance so the test can later read the trackInfo it holds between
        // broadcasts.
        MediaSessionReceiver registered = (MediaSessionReceiver) shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("com.android.music.metachanged")).get(0);
        context.sendBroadcast(new Intent("com.android.music.metachanged")
                .putExtras(extras("artist", "Nina", "track", "Feeling Good", "playing", true)));
        // sendBroadcast only queues delivery on the paused main looper; without idle() no receiver
        // has run and the assertions below would find no state.
        shadowOf(Looper.getMainLooper()).idle();

        PlaybackState state = PlaybackController.getInstance("com.android.music").getCurrentState();
        assertEquals("Feeling Good", state.trackInfo.track);
        assertTrue(state.playing);
        assertEquals("Android Music SongPlayer", state.appName);
        // Exactly one notification so far, carrying playing=true.
        assertEquals(List.of(true), told);

        // a state-only broadcast to that same instance keeps the last track
        context.sendBroadcast(new Intent("com.android.music.playstatechanged").putExtras(extras("playing", false)));
        shadowOf(Looper.getMainLooper()).idle();
        // The playstatechanged action, absent from the table, still reaches the receiver
        // registered for metachanged, and its trackInfo keeps Feeling Good even though this
        // broadcast carried no track.
        assertEquals("Feeling Good", registered.trackInfo.track);
        state = PlaybackController.getInstance("com.android.music").getCurrentState();
        assertEquals("Feeling Good", state.trackInfo.track);
        assertFalse(state.playing);
        // The second broadcast adds one notification, with playing=false.
        assertEquals(List.of(true, false), told);
    }

    @Test
    public void meizuReportsItsPlayStateAsAnInt() {
        AndroidMusicReceiver receiver = new AndroidMusicReceiver();
        Bundle meizu = extras("android.media.extra.PACKAGE_NAME", "com.meizu.media.music", "playstate", 3, "playing", false);
        assertTrue(receiver.parseBroadcast("com.android.music.playstatechanged", meizu).playing);
        Bundle other = extras("playstate", 3, "playing", false, "app", "Other");
        PlaybackState state = receiver.parseBroadcast("com.android.music.playstatechanged", other);
        assertFalse(state.playing);
        assertEquals("Other", state.appName);
    }

    @Test
    public void powerAmpIgnoresOtherSourcesAndStartsOnce() {
        ListenerRegistry.getInstance().listeners.add(listener);
        PowerAmpReceiver receiver = new PowerAmpReceiver();
        // PowerAmp broadcasts must name PowerAmp's own package in the source extra: a missing
        // source or com.other yields null and no listener call.
        assertNull(receiver.parseBroadcast("x", extras("playing", true, "track", "T")));
        assertNull(receiver.parseBroadcast("x", extras("com.maxmpz.audioplayer.source", "com.other", "playing", true)));
        assertTrue(told.isEmpty());

        Bundle playing = extras("com.maxmpz.audioplayer.source", "com.maxmpz.audioplayer", "playing", true, "track", "T");
        // With the matching source the state is built and the controller for PowerAmp's package
        // reports getState() 1. This call notifies the listener once.
        assertEquals("T", receiver.parseBroadcast("x", playing).trackInfo.track);
        assertEquals(1, PlaybackController.getInstance("com.maxmpz.audioplayer").getState());
        // Repeating the same playing broadcast adds no notification, so told keeps one entry.
        receiver.parseBroadcast("x", playing);
        assertEquals(1, told.size());
    }

    @Test
    public void walkmanSkipKeepsTheLastPlayingFlag() {
        WalkmanReceiver receiver = new WalkmanReceiver();
        Context context = RuntimeEnvironment.getApplication();
        ListenerRegistry.getInstance().listeners.add(listener);
        // onReceive of TRACK_STARTED notifies the listener twice, both times with playing=true, as
        // the next assertion shows.
        receiver.onReceive(context, new Intent("com.sonyericsson.music.playbackcontrol.ACTION_TRACK_STARTED")
                .putExtras(extras("TRACK_NAME", "One")));
        assertEquals(List.of(true, true), told);
        // A skip carries no playing extra: playing stays true from the started track, and the
        // track name comes from TRACK_NAME.
        PlaybackState skipped = receiver.parseBroadcast("com.sonyericsson.music.playbackcontrol.ACTION_SKIPPED", extras("TRACK_NAME", "Two"));
        assertTrue(skipped.playing);
        assertEquals("Two", skipped.trackInfo.track);
        // already started: no second start() round for the listeners
        assertEquals(2, told.size());

        // After PAUSED a skip reports playing=false, and an action the Walkman receiver doesn't
        // know also gives false.
        receiver.onReceive(context, new Intent("com.sonyericsson.music.playbackcontrol.ACTION_PAUSED"));
        assertFalse(receiver.parseBroadcast("com.sonyericsson.music.playbackcontrol.ACTION_SKIPPED", new Bundle()).playing);
        assertFalse(receiver.parseBroadcast("unknown", new Bundle()).playing);
    }

    @Test
    public void amazonAndSpotifyKeepAStaticPlayFlagAcrossBroadcasts() {
        // AmazonReceiver.playing is static and outlives a single broadcast and a single test, so
        // it is reset first. previous_playstate 2 then leaves it true for the metachanged
        // broadcast that follows, and 3 sets it false.
        AmazonReceiver.playing = false;
        new AmazonReceiver().parseBroadcast("com.amazon.mp3.playstatechanged", extras("com.amazon.mp3.previous_playstate", 2));
        PlaybackState amazon = new AmazonReceiver().parseBroadcast("com.amazon.mp3.metachanged", extras("com.amazon.mp3.track", "A"));
        assertTrue(amazon.playing);
        assertEquals("A", amazon.trackInfo.track);
        new AmazonReceiver().parseBroadcast("com.amazon.mp3.playstatechanged", extras("com.amazon.mp3.previous_playstate", 3));
        assertFalse(AmazonReceiver.playing);

        SpotifyReceiver.playing = false;
        // Spotify works the same way: the static flag set by playbackstatechanged makes a later
        // metadatachanged without a playing extra report true.
        new SpotifyReceiver().parseBroadcast("com.spotify.music.playbackstatechanged", extras("playing", true));
        PlaybackState spotify = new SpotifyReceiver().parseBroadcast("com.spotify.music.metadatachanged", extras("track", "S"));
        assertTrue(spotify.playing);
        // No album extra was sent, and albumId comes out as 0.
        assertEquals(0, spotify.trackInfo.albumId);
        assertEquals(1, PlaybackController.getInstance("com.spotify.music").getState());
        // Reset again so later tests don't inherit playing=true; Amazon's flag has already ended
        // false.
        SpotifyReceiver.playing = false;
    }
}
