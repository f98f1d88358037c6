/*
 * Robolectric tests of the edge-lighting screen, its theme and custom-colour tabs, and the overlay
 * service. Each test drives them through taps, dialogs, broadcasts and bus posts, then checks the
 * saved preferences, the preview border and the service's border view. The test subscribes itself
 * to MessageBus and collects events in posted. Screens and services made by a test go into static
 * lists that tearDown destroys after unregistering, so nothing carries over. Main-thread work runs
 * only when a helper idles the main looper: idle advances one simulated second, and await polls.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.normedor.booster.music.equalizer.sound.speaker.service.EdgeLightingService;
import com.normedor.booster.music.equalizer.sound.speaker.ui.fragment.EdgeLightingCustomizeColorFragment;
import com.normedor.booster.music.equalizer.sound.speaker.ui.fragment.EdgeLightingExclusiveColorFragment;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EdgeLightingTest {
    public final List<Object> posted = new ArrayList<>();
    /**
     * Static because the static helpers fill it.
     */
    private static final List<ActivityController<EdgeLightingActivity>> opened = new ArrayList<>();
    private static final List<ServiceController<EdgeLightingService>> services = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @BusSubscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        // A MessageEvent is stored as its message string, so checks compare against names such as
        // UpdateEdgeLightingView; other events are stored as they are.
        posted.add(event instanceof MessageEvent ? ((MessageEvent) event).message : event);
    }

    @Before
    public void setUp() {
        // Overlay permission is granted by default; one test withdraws it before opening the
        // screen.
        ShadowSettings.setCanDrawOverlays(true);
        MessageBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        MessageBus.getDefault().unregister(this);
        // Every controller still listed goes through pause, stop and destroy; tests that close a
        // screen themselves take it out of the list first.
        for (ActivityController<EdgeLightingActivity> controller : opened) controller.pause().stop().destroy();
        opened.clear();
        for (ServiceController<EdgeLightingService> controller : services) controller.destroy();
        services.clear();
    }

    /** The overlay service as Android creates it: after the screen's launch, from the start request the screen made. */
    private EdgeLightingService serviceStartedByTheScreen() {
        // Takes the next recorded start request from the shadow application, so each call consumes
        // one; create runs only onCreate.
        ServiceController<EdgeLightingService> controller = Robolectric.buildService(EdgeLightingService.class, shadowOf(app).getNextStartedService()).create();
        services.add(controller);
        return controller.get();
    }

    private static void awaitBorderShown(EdgeLightingService service) throws InterruptedException {
        // Shown means the border view exists, its configuration load has finished and it is
        // visible.
        await(() -> service.marqueeCircleView != null && !service.configDirty && service.marqueeCircleView.getVisibility() == View.VISIBLE);
    }

    /** Screens left open would stay on the bus for the next test. */
    private static ActivityController<EdgeLightingActivity> open() {
        ActivityController<EdgeLightingActivity> controller = Robolectric.buildActivity(EdgeLightingActivity.class).setup();
        opened.add(controller);
        return controller;
    }

    private static void idle() {
        // Runs every main-looper task due within the next simulated second, so short delayed posts
        // run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling and 10 ms sleeps, about five seconds, before the condition is
        // asserted.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static View row(RecyclerView list, int position) {
        // The row must be bound, or findViewHolderForAdapterPosition gives null and this line
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void screenShowsPreviewAndBothColourScreensAndStartsTheService() {
        EdgeLightingActivity activity = open().get();
        idle();
        assertTrue(EdgeLightingSettings.isActive(activity));
        // Reading the start request here consumes it.
        assertEquals(EdgeLightingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("IntentAction_ShowFlowWindow", shadowOf(app).getBroadcastIntents().get(0).getAction());
        // Both tabs draw into the screen's single preview border.
        assertSame(activity.preview, activity.exclusiveFragment.borderView);
        assertSame(activity.preview, activity.customizeFragment.borderView);
        assertTrue(activity.exclusiveFragment.isResumed());
        assertFalse(activity.customizeFragment.isResumed());

        click(activity.findViewById(R.id.edge_TV_customize));
        assertTrue(activity.customizeFragment.isResumed());
        assertTrue(activity.findViewById(R.id.edge_TV_customize).isSelected());
        // back goes to the customize screen first: in edit mode it asks to save and is kept
        click(activity.customizeFragment.ivEditDone);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void borderShowsOnFirstOpen() throws Exception {
        open();
        awaitBorderShown(serviceStartedByTheScreen());
    }

    @Test
    public void borderShowsOnReturnFromGrantingTheOverlayPermission() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<EdgeLightingActivity> screen = open();
        // Without permission, the screen opens the overlay settings but still starts the service,
        // which stays inactive.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        EdgeLightingService service = serviceStartedByTheScreen();
        assertFalse(EdgeLightingSettings.isActive(app));
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming stands for coming back from the settings screen.
        screen.pause().resume();
        awaitBorderShown(service);
    }

    @Test
    public void exclusiveThemeIsSelectedPreviewedSavedAndLogged() {
        ActivityController<EdgeLightingActivity> controller = open();
        EdgeLightingExclusiveColorFragment themes = controller.get().exclusiveFragment;
        idle();
        // Theme ids in list order. The row at position 2 holds id 4, which the tap below selects
        // and saves.
        assertEquals(List.of(1, 2, 4, 5, 3, 6), themes.adapter.dataList);
        assertEquals(1, themes.adapter.selectedItem);
        assertTrue(row(themes.rvColorList, 0).isSelected());

        MobclickAgent.events.clear();
        posted.clear();
        click(row(themes.rvColorList, 2));
        assertEquals(4, themes.adapter.selectedItem);
        assertTrue(row(themes.rvColorList, 2).isSelected());
        assertFalse(row(themes.rvColorList, 0).isSelected());
        // The preview and the saved id change together on the tap, and the second field of the
        // logged event names the theme.
        assertArrayEquals(SkinThemeColors.starrySkyColors, controller.get().preview.getBorderColors());
        assertEquals(4, EdgeColorUtils.getSavedColor(app));
        assertEquals("purple_white", MobclickAgent.events.get(0)[1]);
        assertTrue(posted.contains("UpdateEdgeLightingView"));
        // a tap on the selected theme does nothing
        MobclickAgent.events.clear();
        click(row(themes.rvColorList, 2));
        assertTrue(MobclickAgent.events.isEmpty());

        opened.remove(controller);
        controller.pause().stop().destroy();
        // The selection survives destroying the screen and opening a new one.
        EdgeLightingActivity again = open().get();
        assertEquals(4, again.exclusiveFragment.adapter.selectedItem);
    }

    private static EdgeLightingCustomizeColorFragment customScreen() {
        EdgeLightingActivity activity = open().get();
        // Switches to the custom tab and idles, so its list is bound before rows are read.
        activity.showTab(activity.customizeFragment);
        idle();
        return activity.customizeFragment;
    }

    /**
     * Sets the hue on the open picker and closes it with OK or Cancel; hues 0, 120 and 240 give
     * the red, green and blue asserted in the tests.
     */
    private static void pick(EdgeLightingCustomizeColorFragment colors, int hue, boolean ok) {
        Dialog dialog = colors.colorPicker.dialog;
        assertTrue(dialog.isShowing());
        ((SeekBar) dialog.findViewById(R.id.colorPicker_SB_hue)).setProgress(hue);
        click(dialog.findViewById(ok ? R.id.colorPicker_TV_ok : R.id.colorPicker_TV_cancel));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void customColoursAreAddedRecolouredDeletedAndSaved() {
        EdgeLightingCustomizeColorFragment colors = customScreen();
        RecyclerView list = colors.rvColorList;
        // The list holds one add tile, of view type 0 at position 0, plus three colours.
        assertEquals(4, colors.colorAdapter.getItemCount());
        assertEquals(0, colors.colorAdapter.getItemViewType(0));

        // outside edit mode a picked colour is saved at once
        click(row(list, 0));
        // Row 0 is the add tile, so the green is added at the front and saved as G,R,G,B. The
        // border repeats the first colour at the end to close its ring.
        pick(colors, 120, true);
        int green = 0xFF00FF00;
        assertArrayEquals(new int[]{green, 0xFFFF0000, green, 0xFF0000FF}, EdgeColorUtils.getCustomColors(RuntimeEnvironment.getApplication()));
        assertArrayEquals(new int[]{green, 0xFFFF0000, green, 0xFF0000FF, green}, colors.borderView.getBorderColors());
        click(row(list, 0));
        // A cancelled pick adds nothing: there are still five items, the tile and four colours.
        pick(colors, 0, false);
        assertEquals(5, colors.colorAdapter.getItemCount());

        // edit mode: a toast, taps recolour, deletes stop at two colours, Done saves
        click(colors.ivEditDone);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Pressanddragtoadjusttheorder), ShadowToast.getTextOfLatestToast());
        assertEquals("Done", colors.tvEditDone.getText().toString());
        click(row(list, 2).findViewById(R.id.itemCC_CCV_color));
        // In edit mode the recolour changes the adapter at once, but the preferences keep red
        // until Done.
        pick(colors, 240, true);
        assertArrayEquals(new int[]{green, 0xFF0000FF, green, 0xFF0000FF}, colors.colorAdapter.getColorsWithoutAdd());
        assertEquals(0xFFFF0000, EdgeColorUtils.getCustomColors(RuntimeEnvironment.getApplication())[1]);
        click(row(list, 1).findViewById(R.id.itemCC_IV_delete));
        // Two deletes leave the tile and two colours; a third delete is refused with a toast.
        click(row(list, 1).findViewById(R.id.itemCC_IV_delete));
        assertEquals(3, colors.colorAdapter.getItemCount());
        click(row(list, 1).findViewById(R.id.itemCC_IV_delete));
        assertEquals(3, colors.colorAdapter.getItemCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Atleast2colorsshouldbeadded), ShadowToast.getTextOfLatestToast());
        click(colors.tvEditDone);
        assertFalse(colors.ivEditDone.isSelected());
        assertArrayEquals(colors.colorAdapter.getColorsWithoutAdd(), EdgeColorUtils.getCustomColors(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void savedCustomColoursStayChosenWhenTheScreenOpensAgain() throws Exception {
        EdgeLightingCustomizeColorFragment colors = customScreen();
        click(colors.ivEditDone);
        click(colors.ivEditDone);
        // Edit mode is entered and left with Done before the screen closes. Started services are
        // cleared, so the next start request read belongs to the reopened screen.
        opened.remove(0).pause().stop().destroy();
        shadowOf(app).clearStartedServices();

        EdgeLightingActivity again = open().get();
        idle();
        // The three saved colours, with red repeated to close the ring.
        int[] ring = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFF0000};
        assertEquals(EdgeColorUtils.CUSTOM, EdgeColorUtils.getSavedColor(app));
        assertArrayEquals(ring, again.preview.getBorderColors());
        // No theme row is selected while the custom colours are the choice.
        assertFalse(row(again.exclusiveFragment.rvColorList, 0).isSelected());
        EdgeLightingService service = serviceStartedByTheScreen();
        awaitBorderShown(service);
        assertArrayEquals(ring, service.marqueeCircleView.getBorderColors());
        // a theme tapped is still saved
        click(row(again.exclusiveFragment.rvColorList, 1));
        assertEquals(2, EdgeColorUtils.getSavedColor(app));
    }

    @Test
    public void dragReordersColoursButNotTheAddTile() {
        EdgeLightingCustomizeColorFragment colors = customScreen();
        RecyclerView list = colors.rvColorList;
        // Outside edit mode no row may be dragged.
        assertEquals(0, colors.touchCallback.getMovementFlags(list, list.findViewHolderForAdapterPosition(1)));
        click(colors.ivEditDone);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder add = list.findViewHolderForAdapterPosition(0);
        assertEquals(0, colors.touchCallback.getMovementFlags(list, add));
        assertTrue(colors.touchCallback.getMovementFlags(list, first) != 0);
        // The add tile refuses to be a drop target, and moving row 1 onto row 3 swaps red and
        // blue.
        assertFalse(colors.touchCallback.onMove(list, first, add));
        assertTrue(colors.touchCallback.onMove(list, first, list.findViewHolderForAdapterPosition(3)));
        colors.touchCallback.clearView(list, first);
        assertArrayEquals(new int[]{0xFF0000FF, 0xFF00FF00, 0xFFFF0000}, colors.colorAdapter.getColorsWithoutAdd());
        // The border shows the new order at once, closed by repeating blue.
        assertArrayEquals(new int[]{0xFF0000FF, 0xFF00FF00, 0xFFFF0000, 0xFF0000FF}, colors.borderView.getBorderColors());
    }

    @Test
    public void savePromptSavesOrCancelsAndADisabledPanelDims() {
        EdgeLightingCustomizeColorFragment colors = customScreen();
        click(colors.ivEditDone);
        // Deleting a colour leaves an unsaved change, so back is consumed and the save prompt
        // opens.
        colors.onColorDeleted(0, 1);
        assertTrue(colors.handleBackPress());
        Dialog prompt = colors.saveColorsDialog.dialog;
        assertTrue(prompt.isShowing());
        click(prompt.findViewById(R.id.dialogESC_TV_cancel));
        assertFalse(prompt.isShowing());
        // Cancel closes the prompt and leaves the three saved colours.
        assertEquals(3, EdgeColorUtils.getCustomColors(RuntimeEnvironment.getApplication()).length);

        // Capping the fragment at STARTED pauses it, and the prompt is expected to show again
        // afterwards.
        colors.getActivity().getSupportFragmentManager().beginTransaction()
                .setMaxLifecycle(colors, Lifecycle.State.STARTED).commitNow();
        assertTrue(prompt.isShowing());
        click(prompt.findViewById(R.id.dialogESC_TV_save));
        assertFalse(prompt.isShowing());
        assertFalse(colors.ivEditDone.isSelected());
        // Save stores the two remaining colours and leaves edit mode.
        assertArrayEquals(new int[]{0xFF00FF00, 0xFF0000FF}, EdgeColorUtils.getCustomColors(RuntimeEnvironment.getApplication()));

        colors.setEnabledState(false);
        // A disabled panel is drawn at about a third of full opacity, and its list takes no input.
        assertEquals(0.33f, colors.rootView.getAlpha(), 0.001f);
        assertFalse(colors.rvColorList.isEnabled());
    }

    @Test
    public void serviceShowsTheOverlayAndFollowsItsActions() throws Exception {
        // The service is made without the screen, so the active flag and theme 2 are set first.
        EdgeLightingSettings.setActive(app, true);
        EdgeColorUtils.saveColor(app, 2);
        EdgeLightingService service = Robolectric.buildService(EdgeLightingService.class).create().get();
        app.sendBroadcast(new Intent("IntentAction_ShowFlowWindow").setPackage(app.getPackageName()));
        idle();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        // The first notification action toggles the band and the second closes the lighting.
        assertEquals("IntentAction_ChangeEdgeLightingSwitchState", shadowOf(notification.actions[0].actionIntent).getSavedIntent().getAction());
        assertEquals("IntentAction_CloseEdgeLighting", shadowOf(notification.actions[1].actionIntent).getSavedIntent().getAction());
        await(() -> !service.configDirty);
        assertEquals(View.VISIBLE, service.marqueeCircleView.getVisibility());
        // Theme 2 gives the cyberpunk colours.
        assertArrayEquals(SkinThemeColors.cyberpunkColors, service.marqueeCircleView.getBorderColors());

        // band switch off and on again
        posted.clear();
        app.sendBroadcast(new Intent("IntentAction_ChangeEdgeLightingSwitchState").setPackage(app.getPackageName()));
        idle();
        assertFalse(EdgeLightingSettings.isEnabled(app));
        // Exactly one switch event is posted per toggle.
        assertEquals(List.of(SwitchStateChangedEvent.INSTANCE), posted);
        assertEquals(View.GONE, service.marqueeCircleView.getVisibility());
        app.sendBroadcast(new Intent("IntentAction_ChangeEdgeLightingSwitchState").setPackage(app.getPackageName()));
        idle();
        assertEquals(View.VISIBLE, service.marqueeCircleView.getVisibility());

        // new colours reload on the next update; a hide during the load still wins
        EdgeColorUtils.saveColor(app, 6);
        MessageBus.getDefault().post(new MessageEvent("UpdateEdgeLightingView"));
        // The update marks the configuration dirty at once, before any reload runs.
        assertTrue(service.configDirty);
        app.sendBroadcast(new Intent("IntentAction_ShowFlowWindow").setPackage(app.getPackageName()));
        app.sendBroadcast(new Intent("IntentAction_HideFlowWindow").setPackage(app.getPackageName()));
        await(() -> !service.configDirty);
        assertArrayEquals(SkinThemeColors.ironManColors, service.marqueeCircleView.getBorderColors());
        // The hide sent after the show is what counts once the load finishes, and the service also
        // leaves the foreground.
        assertEquals(View.GONE, service.marqueeCircleView.getVisibility());
        assertTrue(shadowOf(service).isForegroundStopped());

        app.sendBroadcast(new Intent("IntentAction_CloseEdgeLighting").setPackage(app.getPackageName()));
        idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
        service.onDestroy();
        assertFalse(MessageBus.getDefault().isRegistered(service));
        // Destroying the service unregisters it from the bus and cancels the pending configuration
        // load.
        assertTrue(service.configLoader.loadTask.request.isCanceled());
    }
}
