/*
 * Keeps a MarqueeCircleViewByClipOut in a full-screen overlay window that takes no touch or focus,
 * and decides when the view is shown and when the service runs in the foreground. Four broadcast
 * actions drive it. Show requests re-run the check, hide and switch-off hide the view, and close
 * stops the service. applyEdgeLighting makes every show or hide decision. It checks overlay
 * permission and two settings, attaches the view once, and reloads configuration only while
 * configDirty is set. A bus message sets that flag again, and onDestroy releases the bus
 * registration, any pending load, the view, the notification and the receiver.
 */
package com.normedor.booster.music.equalizer.sound.speaker.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.example.edgelightinglibrary.view.MarqueeCircleViewByClipOut;
import com.normedor.booster.music.equalizer.sound.speaker.VBEQApplication;
import com.normedor.booster.music.equalizer.sound.speaker.OverlayPermissionUtils;
import com.normedor.booster.music.equalizer.sound.speaker.MessageEvent;
import com.normedor.booster.music.equalizer.sound.speaker.EdgeLightingSettings;
import com.normedor.booster.music.equalizer.sound.speaker.ConfigLoadTask;
import com.normedor.booster.music.equalizer.sound.speaker.SwitchStateChangedEvent;
import com.normedor.booster.music.equalizer.sound.speaker.EdgeLightingNotification;
import com.normedor.booster.music.equalizer.sound.speaker.MessageBus;
import com.normedor.booster.music.equalizer.sound.speaker.ViewUtils;
import com.normedor.booster.music.equalizer.sound.speaker.EdgeLightingConfigLoader;
import com.normedor.booster.music.equalizer.sound.speaker.PreferenceUtils;
import com.normedor.booster.music.equalizer.sound.speaker.BusSubscribe;

import org.greenrobot.eventbus.ThreadMode;

public class EdgeLightingService extends Service {
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public MarqueeCircleViewByClipOut marqueeCircleView;
    public EdgeLightingConfigLoader configLoader;

    /**
     * Set true at the start of every apply and false by hide and switch-off; the asynchronous
     * config callback reads it to tell whether its result should still be shown.
     */
    public boolean flowWindowShown = false;
    /**
     * Starts true so the first apply that shows the view loads configuration; it is cleared only
     * when a non-null config reaches an existing view, so a null result is retried on the next
     * apply.
     */
    public boolean configDirty = true;

    //接收到各种消息后的核心业务逻辑处理广播接收器
    public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        //需要检测是否应该显示边沿照明的标志，是否应该隐藏浮窗等。
            String action = intent.getAction();
            switch (action) {
                case "IntentAction_ShowFlowWindow":
                    // Re-runs the full check instead of showing directly, so permission and both
                    // settings still gate the view.
                    requestUpdate(EdgeLightingService.this);
                    break;
                case "IntentAction_HideFlowWindow":
                //关闭浮窗
                    flowWindowShown = false;
                    // The view is only hidden and stays attached to the window manager; onDestroy
                    // is what removes it.
                    ViewUtils.hide(marqueeCircleView);
                    EdgeLightingNotification.getInstance(context).cancel();
                    stopForeground(true);
                    break;
                case "IntentAction_ChangeEdgeLightingSwitchState":
                //处理开关状态改变，需要决定边沿照明应该被关闭还是开启
                    PreferenceUtils.putBoolean(context, "SPKEY_enable", !EdgeLightingSettings.isEnabled(context));
                    // Posted after the preference is written, so subscribers reading the setting
                    // see the new value.
                    MessageBus.getDefault().post(SwitchStateChangedEvent.INSTANCE);
                    if (!EdgeLightingSettings.isEnabled(context)) {
                        flowWindowShown = false;
                        ViewUtils.hide(marqueeCircleView);
                        EdgeLightingNotification.getInstance(context).update(false);
                        break;
                    }
                    requestUpdate(EdgeLightingService.this);
                    break;
                case "IntentAction_CloseEdgeLighting":
                    //关闭边沿照明，停止服务
                    VBEQApplication.refreshEdgeLightingState();
                    stopSelf();
                    break;
            }
        }
    };
    /**
     * Guards unregisterReceiver in onDestroy so the receiver is unregistered at most once.
     */
    public boolean receiverRegistered = false;

    //请求刷新边沿照明的显示或者状态
    public static void requestUpdate(EdgeLightingService service) {
        service.applyEdgeLighting();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A plain Binder exposes no methods, so a bound client can only hold the connection.
        return new Binder();
    }

    //服务启动时执行，初始化 WindowManager 布局参数，注册广播，加载配置等
    @Override
    public void onCreate() {
        super.onCreate();
        VBEQApplication.refreshEdgeLightingState();
        //设置布局参数
        layoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is the overlay type for API 26 and later; older releases use
        // TYPE_SYSTEM_ALERT.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.TRANSPARENT;
        // Not focusable or touchable, so input reaches the apps underneath; the layout flags let
        // the window extend over system bar areas, and the screen stays on while it is shown.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.windowAnimations = android.R.style.Animation_Toast;
        try {
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            // getRealSize includes system decoration areas, e.g. 1080 by 2400 on such a panel. If
            // anything here throws, windowManager may stay null and applyEdgeLighting then never
            // adds the view.
            display.getRealSize(size);
            layoutParams.width = size.x;
            layoutParams.height = size.y;
        } catch (Exception e) {
            e.printStackTrace();
        }
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("IntentAction_ShowFlowWindow");
        intentFilter.addAction("IntentAction_HideFlowWindow");
        intentFilter.addAction("IntentAction_ChangeEdgeLightingSwitchState");
        intentFilter.addAction("IntentAction_CloseEdgeLighting");
        // Not exported, so only broadcasts sent from inside this app reach the receiver.
        ContextCompat.registerReceiver(this, actionReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        receiverRegistered = true;
        //加载配置
        configLoader = new EdgeLightingConfigLoader();

        // Registers with the bus only once, even if onCreate runs again on the same instance.
        if (!MessageBus.getDefault().isRegistered(this)) {
            MessageBus.getDefault().register(this);
        }
        requestUpdate(this);
    }

    //决定是否显示边沿照明（流光灯带）
    public final void applyEdgeLighting() {
        flowWindowShown = true;

        // Two levels: permission plus isActive puts the service in the foreground; isEnabled is
        // then also needed to show the view. With permission and active but not enabled, the
        // notification is updated with false and the view is hidden.
        boolean edgeLightingEnabled = OverlayPermissionUtils.hasPermission(this) && EdgeLightingSettings.isActive(this);
        boolean bandUseFlow = edgeLightingEnabled && EdgeLightingSettings.isEnabled(this);

        if (edgeLightingEnabled) {
            Intent intent = new Intent(this, EdgeLightingService.class);
            ContextCompat.startForegroundService(this, intent);
            startForeground(EdgeLightingNotification.ID, EdgeLightingNotification.getInstance(this).update(bandUseFlow));
        }

        //显示流动灯带
        if (bandUseFlow) {
            // Created and attached once and reused on later calls; hiding never detaches it.
            if (marqueeCircleView == null && windowManager != null && layoutParams != null) {
                marqueeCircleView = new MarqueeCircleViewByClipOut(this, null);
                windowManager.addView(marqueeCircleView, layoutParams);
            }
            if (configDirty) {
                // The callback can run after settings or flowWindowShown have changed, so it
                // re-checks all four conditions itself instead of trusting bandUseFlow.
                configLoader.load(EdgeLightingService.this, edgeLightingConfiguration -> {
                    if (marqueeCircleView != null && edgeLightingConfiguration != null) {
                        marqueeCircleView.setMarqueeCircleViewConfiguration(edgeLightingConfiguration);
                        configDirty = false;
                    }
                    if (flowWindowShown && OverlayPermissionUtils.hasPermission(EdgeLightingService.this) && EdgeLightingSettings.isEnabled(EdgeLightingService.this) && EdgeLightingSettings.isActive(EdgeLightingService.this)) {
                        ViewUtils.show(marqueeCircleView);
                    } else {
                        ViewUtils.hide(marqueeCircleView);
                    }
                });
            } else
            {
                // Configuration was already applied, so the view only needs to be made visible.
                ViewUtils.show(marqueeCircleView);
            }
        } else {
            ViewUtils.hide(marqueeCircleView);
        }
    }


//接收事件
    @BusSubscribe(threadMode = ThreadMode.MAIN)
    public void eventMsg(MessageEvent messageEvent) {
        if (messageEvent == null || messageEvent.message == null) {
            return;
        }
        String message = messageEvent.message;

        // Only marks the config stale; nothing reloads until the next applyEdgeLighting call.
        if (message == "UpdateEdgeLightingView") {
            configDirty = true;
        }

    }

    //服务销毁时执行，清理资源
    //并注销监听，清理资源
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (MessageBus.getDefault().isRegistered(this)) {
            MessageBus.getDefault().unregister(this);
        }

        // A load still in flight is cancelled before the view is removed below.
        ConfigLoadTask loadTask = configLoader.loadTask;
        if (loadTask != null) {
            loadTask.request.cancel();
        }
        if (marqueeCircleView != null && windowManager != null) {
            // Removes the view synchronously, before the service finishes tearing down.
            windowManager.removeViewImmediate(marqueeCircleView);
        }

        EdgeLightingNotification.getInstance(this).cancel();
        stopForeground(true);

        if (receiverRegistered) {
            unregisterReceiver(actionReceiver);
            receiverRegistered = false;
        }


    }

    @SuppressLint("NewApi")
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Stops the service when the app's task is removed from recents.
        stopSelf();
    }

}
