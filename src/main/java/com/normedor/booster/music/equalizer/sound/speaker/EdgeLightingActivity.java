/*
 * Hosts the two colour fragments in one container and switches between them by hiding one and
 * capping its lifecycle, so only the visible fragment drives the shared preview view. It listens
 * on MessageBus for two things. A refresh message becomes a package-only broadcast to the overlay,
 * and a switch-state event enables or disables both fragments together. The order in onCreate
 * matters: the fragments are attached synchronously before they get the preview and before the bus
 * can deliver events that touch them.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.example.edgelightinglibrary.view.MarqueeCircleViewByClipOut;
import com.normedor.booster.music.equalizer.sound.speaker.service.EdgeLightingService;
import com.normedor.booster.music.equalizer.sound.speaker.ui.fragment.EdgeLightingCustomizeColorFragment;
import com.normedor.booster.music.equalizer.sound.speaker.ui.fragment.EdgeLightingExclusiveColorFragment;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The edge-lighting screen: a preview of the border and its two colour screens as tabs (only the
 * shown one is resumed, and it decides the preview). Opening it turns the feature on and starts
 * the overlay service.
 */
public class EdgeLightingActivity extends AppCompatActivity {
    public MarqueeCircleViewByClipOut preview;
    public EdgeLightingExclusiveColorFragment exclusiveFragment;
    public EdgeLightingCustomizeColorFragment customizeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edgelighting);
        preview = findViewById(R.id.edge_MCV_preview);
        exclusiveFragment = new EdgeLightingExclusiveColorFragment();
        customizeFragment = new EdgeLightingCustomizeColorFragment();
        // commitNow attaches both fragments before setBorderView and showTab use them; a plain
        // commit would still be pending at that point.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.edge_FL_colors, exclusiveFragment)
                .add(R.id.edge_FL_colors, customizeFragment)
                .commitNow();
        exclusiveFragment.setBorderView(preview);
        customizeFragment.setBorderView(preview);
        showTab(exclusiveFragment);
        findViewById(R.id.edge_TV_exclusive).setOnClickListener(v -> showTab(exclusiveFragment));
        findViewById(R.id.edge_TV_customize).setOnClickListener(v -> showTab(customizeFragment));
        // Called directly with the shared instance so the saved enabled state is applied now,
        // before any bus event arrives.
        onSwitchStateChanged(SwitchStateChangedEvent.INSTANCE);
        MessageBus.getDefault().register(this);

        // Without the overlay permission, the settings page for this package is opened; the
        // service is started either way.
        if (!OverlayPermissionUtils.hasPermission(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        }
        startService(new Intent(this, EdgeLightingService.class));
    }

    public void showTab(Fragment shown) {
        // The other fragment is hidden; passing neither fragment hides the exclusive one.
        Fragment hidden = shown == exclusiveFragment ? customizeFragment : exclusiveFragment;
        // setMaxLifecycle takes the hidden fragment through onPause and the shown one through
        // onResume, so each tab switch runs their resume work again.
        getSupportFragmentManager().beginTransaction()
                .hide(hidden).setMaxLifecycle(hidden, Lifecycle.State.STARTED)
                .show(shown).setMaxLifecycle(shown, Lifecycle.State.RESUMED)
                .commitNow();
        findViewById(R.id.edge_TV_exclusive).setSelected(shown == exclusiveFragment);
        findViewById(R.id.edge_TV_customize).setSelected(shown == customizeFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also on return from the permission screen, which the service turned the feature off for.
        EdgeLightingSettings.setActive(this, true);
        showOverlay();
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate; after it, bus messages no longer reach this finished
        // activity or its fragments.
        MessageBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The customize fragment gets the first say even when its tab is hidden; true from it
        // means the press was used and the activity stays.
        if (!customizeFragment.handleBackPress()) {
            super.onBackPressed();
        }
    }

    /** Asks the service to show the border with what is saved now. */
    public void showOverlay() {
        // setPackage limits the broadcast to receivers in this app.
        sendBroadcast(new Intent("IntentAction_ShowFlowWindow").setPackage(getPackageName()));
    }

    @BusSubscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        if ("UpdateEdgeLightingView".equals(event.message)) {
            showOverlay();
        }
    }

    @BusSubscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchStateChanged(SwitchStateChangedEvent event) {
        // Both fragments get the state, the hidden one too, so a tab is already right when it is
        // shown.
        boolean enabled = EdgeLightingSettings.isEnabled(this);
        exclusiveFragment.setEnabledState(enabled);
        customizeFragment.setEnabledState(enabled);
    }
}
