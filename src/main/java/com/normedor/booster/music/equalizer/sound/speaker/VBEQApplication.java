/*
 * Sets up process-wide state once when the app starts: it opens and seeds the preset database,
 * configures and connects the shared billing manager, and registers broadcast receivers for many
 * music players. The application instance, the preset DAO and the async session are kept in static
 * fields that other code reads, so they hold values only after onCreate has run. It also offers
 * static helpers for showing a toast and for switching edge lighting off when overlay permission
 * is missing; both use the stored instance as their Context.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.billing.pay.BillingPayManager;
import com.billing.pay.db.LocalBillingDb;
import com.normedor.booster.music.equalizer.sound.speaker.data.dbdao.EQParametersDao;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.AmazonReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.AndroidMusicReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.HTCReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.HuaweiReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.JrtStudioReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.LGReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.MIUIReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.MusixmatchReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.MyTMusicReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.PlayerProReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.PowerAmpReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.RdioMusicReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.SEMCReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.SamsungReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.ScrobbleDroidReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.SpotifyReceiver;
import com.normedor.booster.music.equalizer.sound.speaker.receiver.WalkmanReceiver;

import java.util.concurrent.Executors;

public class VBEQApplication extends Application {
    /**
     * Assigned at the start of onCreate. The static helpers below use it as their Context, so
     * calling them before that point fails with a NullPointerException.
     */
    public static VBEQApplication instance;
    /**
     * Both this DAO and the session below are built by openPresets over the same database.
     */
    public static EQParametersDao eqParametersDao;
    public static AsyncSession asyncSession;

    /** The built-in presets after the Customize slot: name, then the ten band values. */
    private static final Object[][] PRESETS = {
            {"Pop", 10, 20, 30, 40, 50, 40, 30, 30, 30, 20}, {"Rock", 50, 40, 30, 10, 0, 10, 30, 40, 50, 50},
            {"Rap", 60, 50, 30, 10, 10, 20, 30, 20, 20, 10}, {"Heavy Metal", 40, 50, 50, 30, 0, 20, 40, 50, 60, 50},
            {"ACG", 20, 20, 30, 30, 40, 50, 50, 40, 40, 30}, {"Blues", 30, 30, 20, 10, 20, 30, 30, 20, 20, 10},
            {"Dance", 60, 50, 30, 0, 10, 30, 40, 40, 30, 30}, {"Electronic", 50, 40, 10, 0, 20, 10, 20, 40, 50, 50},
            {"Jazz", 30, 20, 10, 20, 10, 10, 0, 10, 20, 30}, {"Bass", 70, 60, 50, 30, 10, 0, 0, 0, 0, 0},
            {"Enhance", 20, 20, 20, 20, 30, 40, 50, 50, 50, 50}, {"Country", 20, 20, 10, 10, 20, 30, 30, 30, 20, 20},
            {"Live", 10, 20, 30, 30, 30, 30, 30, 30, 20, 10}, {"Vocals", 0, 0, 10, 30, 50, 50, 40, 30, 10, 0},
            {"Phonograph", 20, 30, 30, 40, 40, 30, 20, 10, 0, 0}};

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before the set-up steps, so code they run can already use the static
        // instance.
        instance = this;
        // The order is presets, then billing, then receivers. All three run on the main thread
        // during process start, and openPresets opens the database synchronously through
        // getWritableDatabase.
        openPresets();
        setUpBilling();
        registerPlayerReceivers();
    }

    /**
     * One long-lived receiver per music player, so it keeps the player's last track between
     * broadcasts. Exported: the broadcasts come from the players.
     */
    private void registerPlayerReceivers() {
        // Each row holds a receiver followed by the actions it listens for. Rows differ in length,
        // from one action for ScrobbleDroidReceiver to four for WalkmanReceiver.
        Object[][] receivers = {
                {new AmazonReceiver(), "com.amazon.mp3.metachanged", "com.amazon.mp3.playstatechanged"},
                {new AndroidMusicReceiver(), "com.android.music.metachanged", "com.android.music.playstatechanged"},
                {new HTCReceiver(), "com.htc.music.metachanged", "com.htc.music.playstatechanged"},
                {new HuaweiReceiver(), "com.android.mediacenter.metachanged", "com.android.mediacenter.playstatechanged"},
                {new JrtStudioReceiver(), "com.jrtstudio.music.metachanged", "com.jrtstudio.music.playstatechanged"},
                {new LGReceiver(), "com.lge.music.metachanged", "com.lge.music.playstatechanged"},
                {new MIUIReceiver(), "com.miui.player.metachanged", "com.miui.player.playstatechanged"},
                {new MusixmatchReceiver(), "com.musixmatch.android.lyrify.metachanged", "com.musixmatch.android.lyrify.playstatechanged"},
                {new MyTMusicReceiver(), "com.real.IMP.metachanged", "com.real.IMP.playstatechanged"},
                {new PlayerProReceiver(), "com.tbig.playerprotrial.metachanged", "com.tbig.playerprotrial.playstatechanged"},
                {new PowerAmpReceiver(), "com.maxmpz.audioplayer.metachanged", "com.maxmpz.audioplayer.playstatechanged"},
                {new RdioMusicReceiver(), "com.rdio.android.metachanged", "com.rdio.android.playstatechanged"},
                {new SEMCReceiver(), "com.sonyericsson.music.metachanged", "com.sonyericsson.music.playstatechanged"},
                {new SamsungReceiver(), "com.samsung.music.metachanged", "com.samsung.music.playstatechanged"},
                {new ScrobbleDroidReceiver(), "net.jjc1138.android.scrobbler.action.MUSIC_STATUS"},
                {new SpotifyReceiver(), "com.spotify.music.metadatachanged", "com.spotify.music.playbackstatechanged"},
                {new WalkmanReceiver(), "com.sonyericsson.music.playbackcontrol.ACTION_TRACK_STARTED",
                        "com.sonyericsson.music.playbackcontrol.ACTION_PAUSED", "com.sonyericsson.music.TRACK_COMPLETED",
                        "com.sonyericsson.music.playbackcontrol.ACTION_SKIPPED"}
        };
        for (Object[] row : receivers) {
            IntentFilter filter = new IntentFilter();
            // Index 0 holds the receiver, so actions are read from index 1 to the end of the row.
            for (int i = 1; i < row.length; i++) filter.addAction((String) row[i]);
            // The receivers are registered on the application context, so they are tied to the
            // process and not to any screen.
            ContextCompat.registerReceiver(this, (BroadcastReceiver) row[0], filter, ContextCompat.RECEIVER_EXPORTED);
        }
    }

    /** Hands the billing manager what it works with and connects it. */
    private void setUpBilling() {
        BillingPayManager billing = BillingPayManager.getInstance();
        // config, db, executor and client are all set before the calls below, which use them.
        billing.config = new DefaultBillingConfig();
        billing.db = LocalBillingDb.create(this);
        // A single-thread executor runs billing tasks one at a time in the order they were
        // submitted, so the initVipStatus task queued here runs before any later task on it.
        billing.executor = Executors.newSingleThreadExecutor();
        // This is the first client; SubscriptionActivity replaces it with a new one once it has
        // been closed.
        billing.client = new q5(this);
        // The listener is registered right after the client is created and before connecting, so
        // it is in place from the first connection.
        billing.registerUpdateListener();
        // initVipStatus runs on the executor thread while ensureConnected runs on the main thread;
        // nothing here orders the two against each other.
        billing.executor.execute(billing::initVipStatus);
        billing.ensureConnected();
    }

    /** Opens the preset table through greenDAO and seeds it on first run. */
    private void openPresets() {
        // Version 1 helper: onCreate runs only when eq.db does not exist yet. onUpgrade is empty,
        // and with the version fixed at 1 it is not called.
        SQLiteDatabase sqlite = new SQLiteOpenHelper(this, "eq.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Columns are _id, NAME, SOURCE_TYPE, then ten band columns from HZ32 up to HZ16K.
                // This is the same order as the EQParameters constructor arguments used when
                // seeding below.
                db.execSQL("CREATE TABLE \"EQPARAMETERS\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"NAME\" TEXT, "
                        + "\"SOURCE_TYPE\" INTEGER NOT NULL, \"HZ32\" INTEGER NOT NULL, \"HZ64\" INTEGER NOT NULL, "
                        + "\"HZ128\" INTEGER NOT NULL, \"HZ270\" INTEGER NOT NULL, \"HZ560\" INTEGER NOT NULL, "
                        + "\"HZ1K\" INTEGER NOT NULL, \"HZ2K\" INTEGER NOT NULL, \"HZ4K\" INTEGER NOT NULL, "
                        + "\"HZ8K\" INTEGER NOT NULL, \"HZ16K\" INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        // DaoDatabase wraps the one SQLiteDatabase opened above, and the DAO, its config and the
        // async session are all built on that wrapper.
        DaoDatabase database = new DaoDatabase(sqlite);
        eqParametersDao = new EQParametersDao(database, new DaoConfig(database, EQParametersDao.class));
        asyncSession = new AsyncSession(database);
        // Seeding happens only when the table is empty, so a user's edits and deletions survive
        // restarts. If every row were deleted, the defaults would return on the next start.
        if (eqParametersDao.count() == 0) {
            // Customize is inserted first with every band at 0, so it gets the lowest new
            // autoincrement id, and the built-ins follow in PRESETS order.
            eqParametersDao.insert(new EQParameters(null, "Customize", EQParameters.CUSTOM, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
            for (Object[] p : PRESETS) {
                // Casts p[1] to p[10] into the ten band values in column order. For example, Pop
                // gives HZ32 10 and HZ16K 20. A row shorter than eleven entries would throw
                // ArrayIndexOutOfBoundsException.
                eqParametersDao.insert(new EQParameters(null, (String) p[0], EQParameters.BUILT_IN, (int) p[1], (int) p[2],
                        (int) p[3], (int) p[4], (int) p[5], (int) p[6], (int) p[7], (int) p[8], (int) p[9], (int) p[10]));
            }
        }
    }

    /**
     * Edge lighting stays on only while the app may draw over other apps.
     */
    public static void refreshEdgeLightingState() {
        // This only switches edge lighting off. Regaining the permission does not switch it back
        // on here.
        if (!OverlayPermissionUtils.hasPermission(instance)) {
            EdgeLightingSettings.setActive(instance, false);
        }
    }

    public static void showToast(String text) {
        // Uses the application context and the short duration. Toast.makeText needs a thread with
        // a Looper, usually the main thread.
        Toast.makeText(instance, text, Toast.LENGTH_SHORT).show();
    }
}
