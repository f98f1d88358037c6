/*
 * Stand-in for the Play Billing library as the app's obfuscated build names it. Billing is a
 * service that is not rebuilt here: this client answers unpaid (see q5).
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The stand-in billing client. It is ready once connected, owns nothing, offers only the products
 * its caller adds (addProduct), and answers every purchase flow unpaid: no purchase ever comes
 * from it. State a: 0 disconnected, 1 connecting, 2 connected, 3 closed.
 */
public class q5 extends p5 {
    public volatile int a;
    /** Who hears purchase-flow results. */
    public final Updates d = new Updates();
    public final Context f;
    /** The store's service; this stand-in binds none. */
    public Object g;
    public a h;
    /** Subscriptions and acknowledging are supported. */
    public boolean i = true;
    public boolean n = true;
    public ExecutorService t;
    private final List<y5> catalogue = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public q5(Context context) {
        f = context.getApplicationContext();
    }

    /** Adds a product (the store's details JSON) to what this client offers. */
    public void addProduct(String detailsJson) {
        catalogue.add(new y5(detailsJson));
    }

    @Override
    public boolean a() {
        return a == 2;
    }

    /**
     * While connected the launch is accepted, as the store's purchase sheet opening is; the flow
     * stays unpaid, so no purchase reaches the update listener.
     */
    @Override
    public t5 b(Activity activity, s5 params) {
        return a() ? l6.l : l6.m;
    }

    @Override
    public w5.a c(String type) {
        return new w5.a(new ArrayList<>());
    }

    @Override
    public void d(z5 params, SkuDetailsResponseCallback listener) {
        if (!a()) {
            listener.a(l6.m, null);
            return;
        }
        List<y5> found = new ArrayList<>();
        for (y5 details : catalogue) {
            if (details.b().equals(params.a) && params.b.contains(details.productId())) found.add(details);
        }
        listener.a(l6.l, found);
    }

    @Override
    public void e(x5 listener) {
        d.listener = listener;
    }

    @Override
    public void f(r5 listener) {
        if (a()) {
            listener.restorePurchases(l6.l);
            return;
        }
        a = 1;
        h = new a(listener);
        t = Executors.newSingleThreadExecutor();
        a = 2;
        main.post(() -> {
            a connection = h;
            r5 setUp = connection == null ? null : connection.c;
            if (setUp != null) setUp.restorePurchases(l6.l);
        });
    }

    /** Runs the request on the client's thread; past the timeout, the fallback runs instead. */
    public Future<?> g(Callable<?> request, long timeoutMillis, Runnable onTimeout) {
        if (t == null) return null;
        Future<?> future = t.submit(request);
        main.postDelayed(() -> {
            if (!future.isDone() && future.cancel(true)) onTimeout.run();
        }, timeoutMillis);
        return future;
    }

    /** The result of a request that could not be sent. */
    public t5 i() {
        return a == 0 || a == 3 ? l6.m : l6.k;
    }

    /** Acknowledging or consuming: this client owns nothing, so the item is not owned. */
    public t5 settle(String purchaseToken) {
        return l6.o;
    }

    public static class Updates {
        public volatile x5 listener;

        public void a() {
            listener = null;
        }
    }

    /** The connection: lock a, closed flag b, listener c. */
    public static class a implements ServiceConnection {
        public final Object a = new Object();
        public boolean b;
        public r5 c;

        public a(r5 listener) {
            c = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            r5 listener;
            synchronized (a) {
                listener = c;
            }
            if (listener != null) listener.ensureConnected();
        }
    }
}
