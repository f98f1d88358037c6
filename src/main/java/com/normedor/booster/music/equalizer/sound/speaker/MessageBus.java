/*
 * Keeps, for each registered object, its single-argument @BusSubscribe methods, and post calls
 * every one whose parameter type accepts the event. A MAIN-mode method posted from another thread
 * is queued on the main looper; every other call runs inline before post returns.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's event bus: post(event) calls every registered @BusSubscribe method whose argument
 * takes the event, on the main thread for ThreadMode.MAIN, else on the posting thread.
 */
public class MessageBus {
    private static final MessageBus instance = new MessageBus();

    private final Map<Object, List<Method>> subscribers = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MessageBus getDefault() {
        return instance;
    }

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        // getMethods finds public methods only, inherited ones included.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(BusSubscribe.class) && method.getParameterTypes().length == 1) {
                methods.add(method);
            }
        }
        // Registering again replaces the earlier list rather than adding duplicates.
        subscribers.put(subscriber, methods);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    public void post(Object event) {
        // ConcurrentHashMap iteration tolerates a register or unregister from a subscriber
        // mid-post; such changes may or may not be seen by this post.
        for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
            for (Method method : entry.getValue()) {
                // isInstance matches subclasses too, and a null event matches no method.
                if (!method.getParameterTypes()[0].isInstance(event)) continue;
                Runnable call = () -> {
                    try {
                        method.invoke(entry.getKey(), event);
                    } catch (ReflectiveOperationException e) {
                        // An exception from a subscriber arrives wrapped in
                        // InvocationTargetException and is rethrown unchecked; when the call runs
                        // inline, that ends the rest of this post.
                        throw new RuntimeException(e);
                    }
                };
                if (method.getAnnotation(BusSubscribe.class).threadMode() == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post(call);
                } else {
                    call.run();
                }
            }
        }
    }
}
