/*
 * Robolectric tests of the edge-lighting library's border view and direction handle. Each view is
 * drawn into a 400 by 800 bitmap canvas whose legacy shadow records the paths and paints used.
 * Shapes are checked through path bounds, and redraw requests through the view shadow's
 * invalidation flag. The handle is driven with synthetic MotionEvents. Its steps come out on draws
 * and main-looper idles, and Steps records them as strings.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.example.edgelightinglibrary.view.DirectionHandleView;
import com.example.edgelightinglibrary.view.MarqueeCircleViewByClipOut;
import com.example.edgelightinglibrary.view.MarqueeCircleViewByClipOut.MarqueeCircleViewConfiguration;
import com.example.edgelightinglibrary.view.MarqueeCircleViewByClipOut.ScreenShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EdgeLightingViewsTest {

    private static ShadowLegacyCanvas draw(android.view.View view) {
        // The extracted shadow must be a ShadowLegacyCanvas for the path history to be read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return Shadow.extract(canvas);
    }

    private static MarqueeCircleViewByClipOut marquee(MarqueeCircleViewConfiguration configuration) {
        // The activity only supplies a context; the view is laid out at 400 by 800 before it is
        // configured.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarqueeCircleViewByClipOut view = new MarqueeCircleViewByClipOut(activity, null);
        view.layout(0, 0, 400, 800);
        view.setMarqueeCircleViewConfiguration(configuration);
        return view;
    }

    @Test
    public void marqueeAppliesTheConfigurationAndStrokesBothPaths() {
        MarqueeCircleViewConfiguration configuration = new MarqueeCircleViewConfiguration();
        configuration.setScreenShape(ScreenShape.HoleCircle);
        configuration.setBorderWidth(12f);
        configuration.setBorderSpeed(200f);
        configuration.setBorderColors(new int[]{1, 2, 3});
        configuration.setScreenTopRadius(30f);
        configuration.setHoleHeight(40f);
        MarqueeCircleViewByClipOut view = marquee(configuration);

        assertEquals(ScreenShape.HoleCircle, view.getScreenShape());
        assertEquals(12f, view.getBorderWidth(), 0f);
        // A border speed of 200 reads back as 20.
        assertEquals(20f, view.getBorderSpeed(), 0f);
        assertEquals(3, view.getBorderColors().length);
        assertEquals(30f, view.getScreenTopRadius(), 0f);

        ShadowLegacyCanvas canvas = draw(view);
        // Two path draws are recorded, and the second one is the hole.
        assertEquals(2, canvas.getPathPaintHistoryCount());
        RectF hole = new RectF();
        canvas.getDrawnPath(1).computeBounds(hole, true);
        // hole centred at (0.5, 0.3) of the view, radius (40 + 6) / 2
        assertEquals(200f, hole.centerX(), 0.5f);
        assertEquals(240f, hole.centerY(), 0.5f);
        assertEquals(46f, hole.width(), 0.5f);
    }

    @Test
    public void marqueeShapesGiveTheirOwnPaths() {
        // Stores one hole width per shape, indexed by ordinal.
        float[] widths = new float[ScreenShape.values().length];
        for (ScreenShape shape : ScreenShape.values()) {
            MarqueeCircleViewConfiguration configuration = new MarqueeCircleViewConfiguration();
            configuration.setScreenShape(shape);
            configuration.setHoleHeight(40f);
            configuration.setHoleWidth(60f);
            configuration.setHeightWaterDropAndNotch(50f);
            Path hole = draw(marquee(configuration)).getDrawnPath(1);
            RectF bounds = new RectF();
            hole.computeBounds(bounds, true);
            widths[shape.ordinal()] = bounds.width();
        }
        // Default and Notch draw an empty second path; a capsule with holeWidth 60 and 42.5 of
        // circle gives the 102.5 below.
        assertEquals(0f, widths[ScreenShape.Default.ordinal()], 0f);
        assertEquals(0f, widths[ScreenShape.Notch.ordinal()], 0f);
        assertEquals(42.5f, widths[ScreenShape.HoleCircle.ordinal()], 0.5f);
        // the capsule is holeWidth + 2 radius wide
        assertEquals(102.5f, widths[ScreenShape.HoleCapsule.ordinal()], 0.5f);
    }

    @Test
    public void marqueeStampsTheIconAlongThePathAndTurnsEachFrame() {
        MarqueeCircleViewConfiguration configuration = new MarqueeCircleViewConfiguration();
        configuration.setBorderWidth(20f);
        configuration.setIconRes(RawIds.hole_position_konb_direction_up);
        MarqueeCircleViewByClipOut view = marquee(configuration);
        ShadowLegacyCanvas canvas = draw(view);
        assertEquals(0, canvas.getPathPaintHistoryCount());
        // stamps are filled rects, not a stroked path
        assertEquals(Paint.Style.FILL, view.getMPaint().getStyle());

        view.setShapeIcon((Bitmap) null);
        shadowOf(view).clearWasInvalidated();
        // Clearing the icon brings back the two stroked paths, and each draw asks for the next
        // frame.
        assertEquals(2, draw(view).getPathPaintHistoryCount());
        assertEquals(Paint.Style.STROKE, view.getMPaint().getStyle());
        assertTrue(shadowOf(view).wasInvalidated());

        configuration.setBorderSpeed(0f);
        view.setMarqueeCircleViewConfiguration(configuration);
        shadowOf(view).clearWasInvalidated();
        draw(view);
        // At speed 0 a draw requests no further frame.
        assertFalse(shadowOf(view).wasInvalidated());

        // a colour has no size of its own and is stamped as a 1 px icon
        configuration.setIconRes(R.color.white);
        view.setMarqueeCircleViewConfiguration(configuration);
        assertEquals(0, draw(view).getPathPaintHistoryCount());
    }

    /**
     * Records each step as "x,y" and each release, which the listener receives through invoke, as
     * "release".
     */
    private static final class Steps implements OnMovingListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onMoving(int xStep, int yStep) {
            calls.add(xStep + "," + yStep);
        }

        @Override
        public void invoke() {
            calls.add("release");
        }
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, with no modifier keys.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    private static DirectionHandleView handle(Steps steps) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The handle is placed in a frame set as the activity's content, so it is attached to a
        // window.
        FrameLayout frame = new FrameLayout(activity);
        DirectionHandleView view = new DirectionHandleView(activity, Robolectric.buildAttributeSet().build());
        frame.addView(view);
        activity.setContentView(frame);
        // At 400 by 400 the centre is at (200, 200).
        view.layout(0, 0, 400, 400);
        view.setOnMovingListener(steps);
        return view;
    }

    @Test
    public void draggingTheKnobHandsScaledStepsEveryFrame() {
        Steps steps = new Steps();
        DirectionHandleView view = handle(steps);
        // A press at the centre takes the knob.
        assertTrue(view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 200)));
        assertTrue(view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 400, 200)));
        draw(view);
        // Each draw sends one step while the knob is held, so two draws give two equal entries.
        draw(view);
        shadowOf(Looper.getMainLooper()).idle();
        // clamped to the rim (radiusOut 75) and scaled to maxDistance 10
        assertEquals(List.of("10,0", "10,0"), steps.calls);

        view.onTouchEvent(touch(MotionEvent.ACTION_UP, 400, 200));
        // After release, one more frame reports the release and no further step.
        draw(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("10,0", "10,0", "release"), steps.calls);
    }

    @Test
    public void anArrowStepsOnceThenRepeatsAfter300Ms() {
        Steps steps = new Steps();
        DirectionHandleView view = handle(steps);
        // the up arrow sits between y 0 and 100
        assertTrue(view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 50)));
        assertEquals(DirectionHandleView.TouchState.touchUp, view.getTouchState());
        draw(view);
        // The first step goes out on the first frame; the arrow switches to repeat mode only once
        // 300 ms have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertEquals(List.of("0,-1"), steps.calls);
        assertEquals(DirectionHandleView.TouchState.touchUp, view.getTouchState());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(DirectionHandleView.TouchState.touchUpLong, view.getTouchState());
        shadowOf(view).clearWasInvalidated();
        draw(view);
        // In repeat mode each draw requests another frame and sends one more step, giving three in
        // all after two draws.
        assertTrue(shadowOf(view).wasInvalidated());
        draw(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("0,-1", "0,-1", "0,-1"), steps.calls);

        view.onTouchEvent(touch(MotionEvent.ACTION_UP, 200, 50));
        assertEquals(DirectionHandleView.TouchState.noTouch, view.getTouchState());
        assertEquals("release", steps.calls.get(steps.calls.size() - 1));
    }

    @Test
    public void aResizedHandleOutlinesOnlyItsNewSize() {
        DirectionHandleView view = handle(new Steps());
        // Laying the handle out again at 200 by 200 must rebuild its outline for the new size.
        view.layout(0, 0, 200, 200);
        RectF outline = new RectF();
        draw(view).getDrawnPath(0).computeBounds(outline, true);
        assertEquals(200f, outline.width(), 0.5f);
    }

    @Test
    public void aPressOutsideKnobAndArrowsIsNotTaken() {
        DirectionHandleView view = handle(new Steps());
        // The corner at (10, 10) lies outside the knob and arrows, and a disabled handle takes no
        // press even at the centre.
        assertFalse(view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10)));
        view.setEnabled(false);
        assertFalse(view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 200, 200)));
    }
}
