package com.normedor.booster.music.equalizer.sound.speaker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class MarketUtils {
    /**
     * Opens the app's page in the store app, or on the web when no store app is installed.
     */
    public static void goToMarket(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        activity.startActivity(intent);
    }
}
