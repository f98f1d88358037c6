/*
 * Keeps one process-wide notification under a fixed ID, on a low-importance channel created along
 * with the singleton. update rebuilds and posts it, with text and a toggle label that follow the
 * band's state, and cancel removes it. Both buttons send broadcasts limited to this app's package.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

/**
 * The edge-lighting service's notification, with buttons that switch the light band and close
 * edge lighting.
 */
public class EdgeLightingNotification {
    public static final int ID = 23556;
    private static final String CHANNEL = "edge_lighting";
    private static EdgeLightingNotification instance;

    private final Context context;
    private final NotificationManager manager;

    private EdgeLightingNotification(Context context) {
        // Application context, so the long-lived singleton holds no activity.
        this.context = context.getApplicationContext();
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.edgeLighting), NotificationManager.IMPORTANCE_LOW));
    }

    /**
     * Synchronized so two first callers cannot build two instances; later calls ignore the context
     * they pass.
     */
    public static synchronized EdgeLightingNotification getInstance(Context context) {
        if (instance == null) {
            instance = new EdgeLightingNotification(context);
        }
        return instance;
    }

    private PendingIntent broadcast(int requestCode, String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        // Distinct request codes 1 and 2 keep the two buttons' PendingIntents separate, and
        // FLAG_IMMUTABLE stops whoever fires them from filling in the intent.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** Shows the notification for the band's state and returns it. */
    public Notification update(boolean bandOn) {
        Notification notification = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(context.getString(R.string.edgeLighting))
                .setContentText(context.getString(bandOn ? R.string.lightBandOn : R.string.lightBandOff))
                .setOngoing(true)
                .addAction(0, context.getString(bandOn ? R.string.turnOff : R.string.turnOn), broadcast(1, "IntentAction_ChangeEdgeLightingSwitchState"))
                .addAction(0, context.getString(R.string.close), broadcast(2, "IntentAction_CloseEdgeLighting"))
                .build();
        // Posting under the same ID replaces the shown notification instead of adding another.
        manager.notify(ID, notification);
        return notification;
    }

    public void cancel() {
        manager.cancel(ID);
    }
}
