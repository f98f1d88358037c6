/*
 * Manages in-app purchases and subscriptions for the app through a billing client, a local
 * database and a background executor. A purchase starts in launchPurchaseFlow, comes back through
 * onPurchasesUpdated and then goes through processPurchases. There its signature is verified, it
 * is sorted against the BillingSkus lists, stored and acknowledged. The acknowledge callbacks lead
 * to savePurchase and finishPendingPurchase. queryPurchases and restorePurchases resynchronise
 * state, and querySkuDetails fills the product table that the LiveData getters read. Shared state
 * lives on the singleton: client, db, config, executor, vipInfo and the pendingFlow/pending pair
 * that tracks the single purchase flow in progress.
 */
package com.billing.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.billing.pay.db.LocalBillingDb;
import com.normedor.booster.music.equalizer.sound.speaker.AcknowledgeResponseCallback;
import com.normedor.booster.music.equalizer.sound.speaker.AcknowledgedTask;
import com.normedor.booster.music.equalizer.sound.speaker.BillingConfig;
import com.normedor.booster.music.equalizer.sound.speaker.BillingSkus;
import com.normedor.booster.music.equalizer.sound.speaker.ConsumeResponseCallback;
import com.normedor.booster.music.equalizer.sound.speaker.ConsumedTask;
import com.normedor.booster.music.equalizer.sound.speaker.DefaultBillingConfig;
import com.normedor.booster.music.equalizer.sound.speaker.EnsureConnectedTask;
import com.normedor.booster.music.equalizer.sound.speaker.InfinitySkuDetailsCallback;
import com.normedor.booster.music.equalizer.sound.speaker.PurchaseDao_Impl;
import com.normedor.booster.music.equalizer.sound.speaker.PurchasesUpdatedTask;
import com.normedor.booster.music.equalizer.sound.speaker.SavePurchaseAction;
import com.normedor.booster.music.equalizer.sound.speaker.SkuDetailsCallback;
import com.normedor.booster.music.equalizer.sound.speaker.SkuDetailsDao;
import com.normedor.booster.music.equalizer.sound.speaker.SkuDetailsDao_Impl;
import com.normedor.booster.music.equalizer.sound.speaker.SkuDetailsLoadedTask;
import com.normedor.booster.music.equalizer.sound.speaker.SkuDetailsLookup;
import com.normedor.booster.music.equalizer.sound.speaker.SkuDetailsResponseCallback;
import com.normedor.booster.music.equalizer.sound.speaker.StartReconnectTask;
import com.normedor.booster.music.equalizer.sound.speaker.SubscriptionItem;
import com.normedor.booster.music.equalizer.sound.speaker.TimeHelper;
import com.normedor.booster.music.equalizer.sound.speaker.VipDao;
import com.normedor.booster.music.equalizer.sound.speaker.VipDao_Impl;
import com.normedor.booster.music.equalizer.sound.speaker.VipInfo;
import com.normedor.booster.music.equalizer.sound.speaker.ViewAnimUtils;
import com.normedor.booster.music.equalizer.sound.speaker.bf4;
import com.normedor.booster.music.equalizer.sound.speaker.gn3;
import com.normedor.booster.music.equalizer.sound.speaker.hf4;
import com.normedor.booster.music.equalizer.sound.speaker.ig4;
import com.normedor.booster.music.equalizer.sound.speaker.l6;
import com.normedor.booster.music.equalizer.sound.speaker.n5;
import com.normedor.booster.music.equalizer.sound.speaker.p5;
import com.normedor.booster.music.equalizer.sound.speaker.q5;
import com.normedor.booster.music.equalizer.sound.speaker.r5;
import com.normedor.booster.music.equalizer.sound.speaker.rf4;
import com.normedor.booster.music.equalizer.sound.speaker.s5;
import com.normedor.booster.music.equalizer.sound.speaker.t5;
import com.normedor.booster.music.equalizer.sound.speaker.t6;
import com.normedor.booster.music.equalizer.sound.speaker.u5;
import com.normedor.booster.music.equalizer.sound.speaker.u6;
import com.normedor.booster.music.equalizer.sound.speaker.v6;
import com.normedor.booster.music.equalizer.sound.speaker.w5;
import com.normedor.booster.music.equalizer.sound.speaker.x5;
import com.normedor.booster.music.equalizer.sound.speaker.y5;
import com.normedor.booster.music.equalizer.sound.speaker.z5;
import com.normedor.booster.music.equalizer.sound.speaker.z6;
import com.normedor.booster.music.equalizer.sound.speaker.zf4;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Singleton holding all billing state; onPurchasesUpdated is the override taken from the
 * implemented interfaces, and the other entry points are called by the task and callback classes
 * that receive this instance.
 */
public class BillingPayManager implements r5, x5, LifecycleObserver {

    /**
     * Read as a DefaultBillingConfig for its publicKey, so any other implementation fails the cast
     * in processPurchases; processPurchases, restorePurchases and handleSubscriptionPurchase do
     * nothing while it is null.
     */
    public BillingConfig config;
    /**
     * Most methods skip their database work when this is null, but the LiveData getters and
     * observeSkuDetails callers expect it to be set.
     */
    public LocalBillingDb db;
    /**
     * Holds the current VIP row: loaded by initVipStatus, replaced by handleSubscriptionPurchase,
     * and cleared when a restoring query finds no subscription.
     */
    public VipInfo vipInfo;
    /**
     * Notified by finishPendingPurchase for purchases that arrive while no purchase flow is
     * waiting.
     */
    public PurchaseListener purchaseListener;

    public static BillingPayManager instance;

    /**
     * Lazily creates the instance with a check, a class lock and a second check, so concurrent
     * first calls build only one object; the fields start unset and are filled by other code.
     */
    public static BillingPayManager getInstance() {
        if (instance == null) {
            synchronized (BillingPayManager.class) {
                if (instance == null) {
                    instance = new BillingPayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the request from the product type and a copy of the ids and submits it; the response
     * reaches SkuDetailsResponseCallback, which is given this manager, and when client is null the
     * call returns with no callback at all.
     */
    public final synchronized void querySkuDetails(String type, List<String> productList, SkuDetailsCallback listener, InfinitySkuDetailsCallback fallbackListener) {
        if (client == null) return;
        ArrayList<String> skuList = new ArrayList<>(productList);
        z5 params = new z5();
        params.a = type;
        params.b = skuList;
        client.d(params, new SkuDetailsResponseCallback(this, null, null));
    }


    /**
     * Global listener for purchases that arrive with no matching PendingPurchase, for example ones
     * completed outside a flow this manager started.
     */
    public interface PurchaseListener {
        void onPurchase(w5 purchase);
    }

    /**
     * 是否支持订阅 / 初始化失败时会重连
     */
    public final boolean areSubscriptionsSupported() {
        if (client != null) {
            q5 billingClient = (q5) client;
            // Picks l6.m when client.a() is false, otherwise l6.l when flag i is set, otherwise
            // l6.i; only a code of 0 counts as supported, and -1 also schedules a reconnect before
            // returning false.
            int responseCode = (!billingClient.a() ? l6.m : billingClient.i ? l6.l : l6.i).a;
            if (responseCode == 0) return true;
            if (responseCode == -1) {
                ensureConnected();
            }
        }
        return false;
    }

    public Executor executor;
    public p5 client;
    public long lastTime;
    /**
     * Declared volatile so a value written on an executor thread is seen by other threads without
     * extra locking.
     */
    public volatile int state = 0;

    /**
     * Set only after a successful launch and cleared by finishPendingPurchase when the matching
     * purchase completes.
     */
    public PendingPurchase pendingFlow;
    /**
     * True from the first successful purchase update until finishPendingPurchase runs; while set,
     * further updates and startReconnect are ignored.
     */
    public boolean pending;

    public void recordLastTime() {
        lastTime = TimeHelper.getInstance().getCurrentTime();
    }

    /**
     * 开始重连
     */
    public void startReconnect() {
        // Reconnect work is skipped while a purchase flow is pending so it cannot race with
        // PurchasesUpdatedTask; a null executor also skips it.
        if (!pending && executor != null) {
            executor.execute(new StartReconnectTask(this));
        }
    }

    /**
     * 在应用程序生命周期的正确时间调用此方法，通常在ON_DESTROY时，即使未关闭连接，也会导致问题被清理
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        if (client != null) {
            q5 billingClient = (q5) client;
            try {
                // Teardown order: call d.a(), mark connection h under its own lock, unbind the
                // service only when both h and g are set, then clear g and shut down executor t.
                billingClient.d.a();
                if (billingClient.h != null) {
                    q5.a connection = billingClient.h;
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                if (billingClient.h != null && billingClient.g != null) {
                    gn3.d("BillingClient", "Unbinding from service.");
                    billingClient.f.unbindService(billingClient.h);
                    billingClient.h = null;
                }
                billingClient.g = null;
                if (billingClient.t != null) {
                    billingClient.t.shutdownNow();
                    billingClient.t = null;
                }
            } catch (Exception e) {
                String message = String.valueOf(e);
                // 48 is the length of the fixed prefix "There was an exception while ending
                // connection: ", so the builder never has to grow; a 10-character message gives a
                // capacity of 58.
                int capacity = message.length() + 48;
                gn3.g("BillingClient",
                        new StringBuilder(capacity).append("There was an exception while ending connection: ").append(message)
                        .toString());
            } finally {
                // Runs in finally so the state field becomes 3 even when unbinding or shutdown
                // threw.
                billingClient.a = 3;
            }
        }
        // Removing the observer even when client is null keeps the owner from holding this
        // singleton past destruction.
        owner.getLifecycle().removeObserver(this);
    }

    /**
     * 连接失败时调用重连
     */
    public final void ensureConnected() {
        // Reconnects only when a client exists and client.a() reports false; the work runs on
        // executor, so executor must already be set.
        if (client != null && !client.a()) {
            // 重连
            executor.execute(new EnsureConnectedTask(this));
        }
    }


    /**
     * Builds the product from item.originalJson and launches it, remembering pendingFlow only when
     * the launch returns code 0; a failed launch leaves the previous pendingFlow in place.
     */
    public void launchPurchaseFlow(Activity activity, SubscriptionItem item, PendingPurchase pendingFlow) {
        y5 skuDetails = new y5(item.originalJson);

        if (client == null) return;

        boolean isVip = null != vipInfo;
        s5 build;
        // A known VIP buying anything whose y5.b() is not "inapp" takes the upgrade path: for a
        // VIP on sku "monthly" buying "yearly", the builder's a gets "monthly" and b gets the old
        // purchase token.
        if (isVip && (!skuDetails.b().equals("inapp"))) {
            //待升级或降级的订阅id
            s5.a newBuilder = s5.a();
            newBuilder.b(skuDetails);
            if (isVip) {
                String originSkuId = vipInfo.skuId;
                String purchaseToken = vipInfo.purchaseToken;
                newBuilder.a = originSkuId;
                newBuilder.b = purchaseToken;
            }
            //购买或订阅接口
            build = newBuilder.a();
        } else {
            s5.a newBuilder = s5.a();
            newBuilder.b(skuDetails);
            build = newBuilder.a();
        }
        int responseCode = client.b(activity, build).a;
        if (responseCode == 0) {
            this.pendingFlow = pendingFlow;
        }
    }

    /**
     * Adopts the stored VIP row only when the table holds exactly one; with zero or several rows
     * vipInfo keeps its current value.
     */
    public void initVipStatus() {
        if (db != null) {
            VipDao purchaseDAO = db.vipDao();
            List<VipInfo> list = ((VipDao_Impl) purchaseDAO).getAll();
            if (list != null && list.size() == 1) {
                vipInfo = list.get(0);
            }
        }
    }

    /**
     * Feeding the trigger after observe is attached makes switchMap run SkuDetailsLookup once for
     * this id; setValue must be called on the main thread.
     */
    public void observeSkuDetails(String id, LifecycleOwner lifeCycle, Observer<SubscriptionItem> returnSkuDetails) {
        if (db != null) {
            MutableLiveData<Integer> liveData = new MutableLiveData<>();
            ViewAnimUtils.switchMap(liveData, new SkuDetailsLookup(this, id)).observe(lifeCycle, returnSkuDetails);
            liveData.setValue(1);
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull t5 result, @Nullable List<w5> purchases) {
        int responseCode = result.a;
        switch (responseCode) {
            case 0:
                // Purchases are handed on only when a flow is waiting and none is running; setting
                // pending before onStart makes a second update during processing a no-op.
                if (pendingFlow != null && !pending) {
                    pending = true;
                    pendingFlow.onStart();
                    if (executor != null) {
                        executor.execute(new PurchasesUpdatedTask(this, purchases));
                    }
                }
                break;
            case -1:
                // 与谷歌服务器断开连接，重新连接
                ensureConnected();
                break;
            case 7:
                // 已拥有该商品
                startReconnect();
                break;
            default:
                break;
        }
    }

    /**
     * 购买成功，校验签名
     *
     * @param purchaseList HashSet<w5>
     */
    public final void processPurchases(HashSet<w5> purchaseList, boolean needRestore) {
        if (config == null) return;
        //Check signatures
        HashSet<w5> validPurchases = new HashSet<>();
        for (w5 purchase : purchaseList) {
            // 原始状态 4 为待处理：1 = 已购买，2 = 待处理
            int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
            if (purchaseState != 1) {
                if (purchase.c.optInt("purchaseState", 1) == 4) {
                    purchaseState = 2;
                } else {
                    purchaseState = 1;
                }
                if (purchaseState == 2) {
                    // 待处理
                    purchase.b();
                }
                continue;
            }
            // The signature is checked against the config public key using purchase.a as the
            // signed data and purchase.b as the signature; a failed check drops the purchase with
            // no callback.
            boolean isSignatureValid = verifyPurchase(((DefaultBillingConfig) config).publicKey, purchase.a, purchase.b);
            if (isSignatureValid) {
                validPurchases.add(purchase);
            }
        }

        ArrayList<w5> consumables = new ArrayList<>();
        ArrayList<w5> sub_nonConsumables = new ArrayList<>();
        ArrayList<w5> inApp_nonConsumables = new ArrayList<>();

        //check purchases type
        for (w5 purchase : validPurchases) {
            if (TextUtils.isEmpty(purchase.b())) continue;
            // 未配置消耗型商品列表
            if (ViewAnimUtils.isNotEmpty(null)) {
                purchase.b();// 消耗型
                throw null;
            } else if (ViewAnimUtils.isNotEmpty(BillingSkus.subsSkus)) {
                if (BillingSkus.subsSkus.contains(purchase.b())) {
                    // 订阅
                    sub_nonConsumables.add(purchase);
                    continue;
                }
            }
            if (ViewAnimUtils.isNotEmpty(BillingSkus.inAppSkus)) {
                if (BillingSkus.inAppSkus.contains(purchase.b())) {
                    inApp_nonConsumables.add(purchase);
                }
            }
        }


        // During a full restore, having no valid subscription means the VIP status has lapsed, so
        // the VIP table is emptied and vipInfo cleared.
        if (ViewAnimUtils.isNotEmpty(BillingSkus.subsSkus) && sub_nonConsumables.size() == 0 && needRestore) {
            if (db != null) {
                VipDao purchaseDAO = db.vipDao();
                ((VipDao_Impl) purchaseDAO).deleteAll();
                vipInfo = null;
            }
        }

        // In the same way, no owned in-app product on a full restore marks every configured in-app
        // id as purchasable again.
        if (ViewAnimUtils.isNotEmpty(BillingSkus.inAppSkus) && inApp_nonConsumables.size() == 0 && needRestore) {
            // inApp_nonConsumables
            if (db != null) {
                for (String sku : BillingSkus.inAppSkus) {
                    SkuDetailsDao skuDetailsDAO = db.skuDetailsDao();
                    ((SkuDetailsDao_Impl) skuDetailsDAO).updateCanPurchase(sku, true);
                }
            }
        }
        // The restore clean-up above still runs when the set was empty; only storing and
        // acknowledging are skipped.
        if (validPurchases.size() == 0) return;
        w5[] purchases = validPurchases.toArray(new w5[validPurchases.size()]);

        // Valid purchases are stored before acknowledgement; consumePurchase and
        // handleSubscriptionPurchase delete them again once handled.
        if (db != null) {
            ((PurchaseDao_Impl) db.purchaseDao()).insertAll(purchases);
        }

        if (db != null && client != null) {
            for (w5 purchase : consumables) {
                SkuDetailsDao skuDetailsDAO = db.skuDetailsDao();
                ((SkuDetailsDao_Impl) skuDetailsDAO).updateCanPurchase(purchase.b(), false);
                String purchaseToken = purchase.a();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                u5 consumeParams = new u5(null);
                consumeParams.a = purchaseToken;
                ConsumeResponseCallback listener = new ConsumeResponseCallback(this, purchase);
                q5 billingClient = (q5) client;
                t5 result;
                if (!billingClient.a()) {
                    result = l6.m;
                } else {
                    if (billingClient.g(new u6(billingClient, consumeParams, listener), 30000L, new t6(listener, consumeParams)) != null) {
                        continue;
                    }
                    result = billingClient.i();
                }
                listener.a(result, consumeParams.a);
            }
        }

        // 非消耗型
        ArrayList<w5> nonConsumables = new ArrayList<>();
        if (ViewAnimUtils.isNotEmpty(sub_nonConsumables)) {
            nonConsumables.addAll(sub_nonConsumables);
        }
        if (ViewAnimUtils.isNotEmpty(inApp_nonConsumables)) {
            nonConsumables.addAll(inApp_nonConsumables);
        }
        // Each purchase is acknowledged; a null token throws IllegalArgumentException and aborts
        // the remaining purchases, after the database insert has already run.
        if (client != null) {
            for (w5 purchase : nonConsumables) {
                String purchaseToken = purchase.a();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                n5 acknowledgePurchaseParams = new n5(null);
                acknowledgePurchaseParams.a = purchaseToken;
                AcknowledgeResponseCallback listener = new AcknowledgeResponseCallback(this, purchase);
                q5 billingClient = (q5) client;
                t5 result;
                // Checks in order: client not ready gives l6.m, an empty token gives l6.j, flag n
                // unset gives l6.b, and otherwise the request is submitted with a 30000 ms
                // timeout.
                if (!billingClient.a()) {
                    result = l6.m;
                } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                    gn3.g("BillingClient", "Please provide a valid purchase token.");
                    result = l6.j;
                } else if (!billingClient.n) {
                    result = l6.b;
                } else {
                    // A non-null return from g means the submitted work reports to the listener
                    // itself, so the loop moves on; otherwise the listener receives
                    // billingClient.i() at once.
                    if (billingClient.g(new v6(billingClient, acknowledgePurchaseParams, listener), 30000L, new z6(listener)) != null) {
                        continue;
                    }
                    result = billingClient.i();
                }
                listener.a(result);
            }
        }
    }

    /**
     * Success continues in AcknowledgedTask on the executor; a failure still saves the purchase,
     * with delay false and success true, so it is not lost.
     */
    public void onPurchaseAcknowledged(w5 purchase, t5 result) {
        if (result.a == 0) {
            if (executor == null) return;
            executor.execute(new AcknowledgedTask(this, purchase));
        } else {
            savePurchase(purchase, false, true);
        }
    }

    /**
     * Success continues in ConsumedTask on the executor, and a failure saves the purchase with
     * delay false and success false; with a null executor a success is dropped.
     */
    public void onConsumeResponse(w5 purchase, t5 result, String outToken) {
        if (result.a == 0) {
            if (executor == null) return;
            executor.execute(new ConsumedTask(this, purchase));
        } else {
            savePurchase(purchase, false, false);
        }
    }

    public interface ReadyListener {
        void onReady();
    }

    /**
     * Non-empty success results are stored off the calling thread by SkuDetailsLoadedTask; an
     * error code or an empty list reports (false, null) to every non-null callback.
     */
    public void handleSkuDetailsResponse(SkuDetailsCallback returnSkuDetails, InfinitySkuDetailsCallback returnInfinitySkuDetails, t5 result, List<y5> skuDetailsList) {
        int responseCode = result.a;
        if (responseCode == 0) {
            if (ViewAnimUtils.isNotEmpty(skuDetailsList)) {
                // A null executor returns here without notifying either callback.
                if (executor == null) return;
                executor.execute(new SkuDetailsLoadedTask(this, skuDetailsList, returnSkuDetails, returnInfinitySkuDetails));
            } else {
                if (returnSkuDetails != null) returnSkuDetails.onResult(false, null);
                if (returnInfinitySkuDetails != null) returnInfinitySkuDetails.onResult(false, null);
            }
        } else {
            if (returnSkuDetails != null) returnSkuDetails.onResult(false, null);
            if (returnInfinitySkuDetails != null) returnInfinitySkuDetails.onResult(false, null);
        }
    }

    /**
     * Each product is inserted and the resulting item collected in input order; both callbacks get
     * the full list, and when db is null neither is called.
     */
    public void onSkuDetailsLoaded(List<y5> skuDetailsList, SkuDetailsCallback returnSkuDetails, InfinitySkuDetailsCallback returnInfinitySkuDetails) {
        if (db != null) {
            ArrayList<SubscriptionItem> productList = new ArrayList<>();
            for (y5 skuDetails : skuDetailsList) {
                SkuDetailsDao skuDetailsDAO = db.skuDetailsDao();
                SubscriptionItem productItem = ((SkuDetailsDao_Impl) skuDetailsDAO).insertSkuDetails(skuDetails);
                productList.add(productItem);
            }

            if (returnSkuDetails != null) {
                returnSkuDetails.onResult(true, productList);
            }
            if (returnInfinitySkuDetails != null) {
                returnInfinitySkuDetails.onResult(true, productList);
            }
        }
    }

    /**
     * Completes the waiting flow only when its productId equals purchase.b(); with pendingFlow set
     * for "a", a purchase of "b" leaves the flow waiting and skips the global listener.
     */
    public void finishPendingPurchase(w5 purchase, boolean success, boolean force) {
        if (pendingFlow != null && pending && pendingFlow.productId.equals(purchase.b())) {
            pendingFlow.onResult(success);
            pendingFlow = null;
            pending = false;
        } else if (pendingFlow == null && !force) {
            if (purchaseListener != null) {
                purchaseListener.onPurchase(purchase);
            }
        }
    }

    /**
     * Makes the product purchasable again, saves it with delay true and success false, and removes
     * it from the stored purchase table.
     */
    public void consumePurchase(w5 purchase) {
        if (db != null) {
            SkuDetailsDao skuDetailsDAO = db.skuDetailsDao();
            ((SkuDetailsDao_Impl) skuDetailsDAO).updateCanPurchase(purchase.b(), true);

            savePurchase(purchase, true, false);

            ((PurchaseDao_Impl) db.purchaseDao()).delete(purchase);
            // remove info database
        }
    }

    /**
     * Marks the bought id as owned; when it is a subscription, every other subscription id becomes
     * purchasable and the VIP row is replaced, so at most one VIP row is written here.
     */
    public void handleSubscriptionPurchase(w5 purchase) {
        if (db != null) {
            if (config == null) {
                return;
            }
            SkuDetailsDao skuDetailsDAO = db.skuDetailsDao();
            SubscriptionItem productItem = ((SkuDetailsDao_Impl) skuDetailsDAO).updateCanPurchase(purchase.b(), false);
            if (ViewAnimUtils.isNotEmpty(BillingSkus.subsSkus)) {
                if (BillingSkus.subsSkus.contains(purchase.b())) {
                    for (String sku : BillingSkus.subsSkus) {
                        if (sku.equals(purchase.b())) continue;
                        SkuDetailsDao skuDetailsDAO2 = db.skuDetailsDao();
                        ((SkuDetailsDao_Impl) skuDetailsDAO2).updateCanPurchase(sku, true);
                    }

                    VipDao purchaseDAO = db.vipDao();
                    ((VipDao_Impl) purchaseDAO).deleteAll();

                    vipInfo = VipInfo.create(purchase, productItem);
                    // VipInfo is stored only when skuId is non-empty, but vipInfo in memory is
                    // replaced either way.
                    if (!TextUtils.isEmpty(vipInfo.skuId)) {
                        purchaseDAO = db.vipDao();
                        ((VipDao_Impl) purchaseDAO).insert(vipInfo);
                    }
                }
            }

            // Non-subscription purchases also reach this point after being marked not purchasable.
            savePurchase(purchase, true, true);

            ((PurchaseDao_Impl) db.purchaseDao()).delete(purchase);
        }
    }

    /**
     * Wraps SavePurchaseAction in the ig4/hf4 chain with zf4.c as both consumers, and e() starts
     * it at once; delay and success are passed to the action unchanged.
     */
    public final void savePurchase(w5 purchase, boolean delay, boolean success) {
        bf4<Object> completable = ig4.a.d(hf4.a());
        SavePurchaseAction action = new SavePurchaseAction(this, purchase, delay, success);
        rf4<Object> emptyConsumer = zf4.c;
        completable.c(emptyConsumer, emptyConsumer, action, zf4.b).e();
    }

    /**
     * Returns true only when signature decodes from Base64 and verifies as SHA1withRSA over
     * signedData with the X.509-encoded RSA key; empty inputs return false, and every exception is
     * printed and ends in false.
     */
    private boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key = null;
        boolean verified = false;
        try {
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            key = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            e.printStackTrace();
        }
        try {
            byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(signedData.getBytes());
            if (sig.verify(signatureBytes)) {
                verified = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!verified) {
            return false;
        }
        return true;
    }

    /**
     * Acts only on response code 0: refreshes in-app product details, then subscription details
     * when supported, then schedules reconnect work.
     */
    public void restorePurchases(t5 billingResponse) {
        if (client == null) return;
        if (config == null) return;
        if (billingResponse.a == 0) {
            // 只restore inApp与subs
            ArrayList<String> skuList = new ArrayList<>();
            if (ViewAnimUtils.isNotEmpty(null)) {
                skuList.addAll(null);
            }
            if (ViewAnimUtils.isNotEmpty(BillingSkus.inAppSkus)) {
                skuList.addAll(BillingSkus.inAppSkus);
            }
            if (skuList.size() > 0) {
                querySkuDetails("inapp", skuList, null, null);
            }

            if (ViewAnimUtils.isNotEmpty(BillingSkus.subsSkus) && areSubscriptionsSupported()) {
                querySkuDetails("subs", BillingSkus.subsSkus, null, null);
            }
            startReconnect();
        }
    }

    /**
     * Needs a ready client; in-app and, when supported, subscription purchases are merged into a
     * set so equal entries count once, then processed as a full restore.
     */
    public void queryPurchases() {
        if (client == null) return;
        if (client != null && client.a()) {
            HashSet<w5> purchaseResultSet = new HashSet<>();

            //查询应用内购买
            w5.a result = client.c("inapp");
            if (ViewAnimUtils.isNotEmpty(result.a())) {
                purchaseResultSet.addAll(result.a());
            }

            if (areSubscriptionsSupported()) {
                //查询订阅
                result = client.c("subs");
                if (ViewAnimUtils.isNotEmpty(result.a())) {
                    purchaseResultSet.addAll(result.a());
                }
            }
            processPurchases(purchaseResultSet, true);
        }
    }

    /**
     * Incoming updates are not a complete list, so needRestore is false and no VIP or purchasable
     * flags are cleared; a null list does nothing.
     */
    public void processPurchaseList(List<w5> purchases) {
        if (purchases != null) {
            HashSet<w5> purchaseSet = new HashSet<>(purchases);
            processPurchases(purchaseSet, false);
        }
    }


    /**
     * client must be set before this call, otherwise it throws NullPointerException.
     */
    public void registerUpdateListener() {
        client.e(this);
    }

    /**
     * Reads from the product table, so db must be set before this call.
     */
    public LiveData getSkuLiveData(String productId, Integer type) {
        return ((SkuDetailsDao_Impl) db.skuDetailsDao()).getSkuDetails(productId);
    }

    public LiveData getVipLiveData(Integer expired) {
        return ((SkuDetailsDao_Impl) db.skuDetailsDao()).getVipSkuDetails();
    }

    public LiveData getPurchaseLiveData(Integer consumed) {
        return ((SkuDetailsDao_Impl) db.skuDetailsDao()).getPurchaseSkuDetails();
    }

    /**
     * listener for pending purchase finish callback
     */
    public abstract static class PendingPurchase {
        public String productId;

        public PendingPurchase(String productId) {
            this.productId = productId;
        }

        public abstract void onStart();

        public abstract void onResult(boolean success);
    }
}
