package com.normedor.booster.music.equalizer.sound.speaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.billing.pay.BillingPayManager;
import com.normedor.booster.music.equalizer.sound.speaker.ui.dialog.DLBuilder_rating2;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

/**
 * The start runner (README): boots the app in Robolectric, opens the screen named by -Dscreen
 * (main, edge, subscription, rating), prints its views and writes target/screen-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Maps a screen name to the activity that shows it; rating reuses MainActivity because its
     * dialog is opened on top of it. A name not listed here gives null from SCREENS.get, so no
     * activity can be built for it.
     */
    private static final Map<String, String> SCREENS = Map.of(
            "main", "com.normedor.booster.music.equalizer.sound.speaker.MainActivity",
            "rating", "com.normedor.booster.music.equalizer.sound.speaker.MainActivity",
            "edge", "com.normedor.booster.music.equalizer.sound.speaker.EdgeLightingActivity",
            "subscription", "com.normedor.booster.music.equalizer.sound.speaker.SubscriptionActivity");
    /** What the billing stand-in offers when the subscription screen opens: id, price, micros. */
    private static final String[][] PLANS = {
            {"monthly_premium", "$4.99", "4990000"}, {"quarterly_premium", "$9.99", "9990000"}, {"yearly_premium", "$29.99", "29990000"}};

    @Test
    public void open() throws Exception {
        String screen = System.getProperty("screen", "main");
        if (screen.equals("subscription")) {
            for (String[] plan : PLANS) {
                ((q5) BillingPayManager.getInstance().client).addProduct(new JSONObject().put("productId", plan[0])
                        .put("type", "subs").put("price", plan[1]).put("price_amount_micros", Long.parseLong(plan[2]))
                        .put("price_currency_code", "USD").toString());
            }
        }
        Intent intent = new Intent().setClassName("com.normedor.booster.music.equalizer.sound.speaker", SCREENS.get(screen));
        // Class.forName loads the mapped class and asSubclass rejects one that isn't an Activity.
        // setup() drives the activity through create, start and resume, and the intent is passed
        // in so it becomes the activity's launch intent.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // background work (databases, billing) posts its results back to the main thread
        for (int i = 0; i < 100; i++) {
            // 100 rounds of 20 ms advance the paused main looper's clock by 2 s, while the sleep
            // gives real background threads the same wall time to post. Posts scheduled later than
            // that never run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        if (screen.equals("rating")) {
            Dialog dialog = DLBuilder_rating2.show((FragmentActivity) activity);
            // idle() runs the dialog's pending show and layout before its window's decor view
            // replaces the activity's as the root.
            shadowOf(Looper.getMainLooper()).idle();
            root = dialog.getWindow().getDecorView();
        }
        System.out.println("== " + screen + " (" + activity.getClass().getSimpleName() + ")");
        // Printed before the measure and layout below.
        print(root, "");
        // Measuring and laying out at the root's current size gives every child its bounds before
        // drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        // createBitmap rejects a zero width or height, so a root with no size still gives a 1 by 1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create a
        // missing target directory.
        File file = new File("target/screen-" + screen + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree, because this
        // return comes before the recursion.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only views with an id get a line and deepen the indent, so the children of a group
        // without an id print at that group's own indent.
        if (view.getId() != View.NO_ID && view.getResources() != null) {
            String name;
            try {
                // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for
                // an id that isn't a resource, such as one generated at run time; the number is
                // printed instead.
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                name = String.valueOf(view.getId());
            }
            StringBuilder line = new StringBuilder(indent).append(name).append(" ").append(view.getClass().getSimpleName());
            // A line reads like: title TextView "Hello" disabled, with the quoted text only for
            // TextViews and each flag only when it applies.
            if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
            if (view.isSelected()) line.append(" selected");
            if (!view.isEnabled()) line.append(" disabled");
            System.out.println(line);
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
