/*
 * Robolectric tests of the BillingPayManager singleton against a client fed three subscription
 * products. They cover the stored products and VIP rows, the VIP read back from the database, the
 * subscription screen's rows and purchase flow, and the rejection of purchases signed with a key
 * other than the app's. Database work goes through the manager's executor and is waited on with
 * get. Main-thread work runs only when the main looper is idled, and await joins the two by
 * polling.
 */
package com.normedor.booster.music.equalizer.sound.speaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.billing.pay.BillingPayManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private final BillingPayManager billing = BillingPayManager.getInstance();

    /**
     * The price text keeps whole dollars by integer division: 30000000 micros give "$30" and
     * 146000000 give "$146".
     */
    private static String product(String id, long micros) throws Exception {
        return new JSONObject().put("productId", id).put("type", "subs").put("price", "$" + micros / 1000000)
                .put("price_amount_micros", micros).put("price_currency_code", "USD").toString();
    }

    private void offerPlans() throws Exception {
        // The manager's client must be a q5 for products to be added to it.
        q5 client = (q5) billing.client;
        client.addProduct(product("monthly_premium", 30000000));
        client.addProduct(product("quarterly_premium", 60000000));
        client.addProduct(product("yearly_premium", 146000000));
    }

    /** Room may not be read on the main thread: reads go through the manager's executor. */
    private <T> T read(Callable<T> query) throws Exception {
        return ((java.util.concurrent.ExecutorService) billing.executor).submit(query).get();
    }

    /**
     * Polls up to 500 times, each round running queued main-looper tasks and then sleeping 10 ms.
     * After about five seconds the final assertTrue fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Casts to the Room-generated DAO implementations the tests call.
     */
    private SkuDetailsDao_Impl skus() {
        return (SkuDetailsDao_Impl) billing.db.skuDetailsDao();
    }

    private VipDao_Impl vips() {
        return (VipDao_Impl) billing.db.vipDao();
    }

    /**
     * setup drives the activity to resumed. The wait lasts until a() on its client returns true
     * and its adapter holds the three plans, and the last idle lets the rows bind.
     */
    private static ActivityController<SubscriptionActivity> openScreen() throws InterruptedException {
        ActivityController<SubscriptionActivity> controller = Robolectric.buildActivity(SubscriptionActivity.class).setup();
        await(() -> controller.get().billing.client.a() && controller.get().adapter.getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void setupConnectsStoresTheProductsAndARestoreWithoutSubscriptionClearsTheVip() throws Exception {
        assertTrue(billing.config instanceof DefaultBillingConfig);
        offerPlans();
        VipInfo stale = new VipInfo();
        stale.skuId = "monthly_premium";
        // The stale row goes in before the waits, so the restore that finds no subscription must
        // delete it before the second wait can end.
        read(() -> {
            vips().insert(stale);
            return null;
        });
        await(() -> billing.client.a());
        await(() -> {
            // BooleanSupplier cannot throw checked exceptions, so failures of read are rethrown as
            // AssertionError.
            try {
                return read(() -> skus().getItem("yearly_premium")) != null && read(() -> vips().getAll()).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        SubscriptionItem yearly = read(() -> skus().getItem("yearly_premium"));
        assertEquals(146000000, yearly.amount);
        assertTrue(yearly.canPurchase);
        assertNull(billing.vipInfo);
    }

    @Test
    public void initVipStatusTakesOnlyASingleStoredRow() throws Exception {
        VipInfo one = new VipInfo();
        one.skuId = "yearly_premium";
        // vipInfo is cleared before each call, so the assertion sees only what initVipStatus sets;
        // the insert and the call both run on the executor.
        read(() -> {
            vips().insert(one);
            billing.vipInfo = null;
            billing.initVipStatus();
            return null;
        });
        assertEquals("yearly_premium", billing.vipInfo.skuId);
        VipInfo two = new VipInfo();
        two.skuId = "monthly_premium";
        // With a second row stored, the table holds two rows and no VIP is taken.
        read(() -> {
            vips().insert(two);
            billing.vipInfo = null;
            billing.initVipStatus();
            return null;
        });
        assertNull(billing.vipInfo);
    }

    @Test
    public void subscriptionScreenListsThePlansAndAPurchaseFlowStaysUnpaid() throws Exception {
        offerPlans();
        ActivityController<SubscriptionActivity> controller = openScreen();
        RecyclerView list = controller.get().findViewById(R.id.subscription_RV_list);
        String[] names = new String[3];
        for (int i = 0; i < 3; i++) {
            names[i] = ((TextView) list.getChildAt(i).findViewById(R.id.subType_TV_name)).getText().toString();
        }
        assertEquals(List.of("1 month", "3 months", "12 months"), List.of(names));
        android.view.View monthly = list.getChildAt(0);
        assertEquals("$ 1.0/day", ((TextView) monthly.findViewById(R.id.subType_TV_price1Day)).getText().toString());
        // $30 against the original $50 is the -40% shown.
        assertEquals("$ 50", ((TextView) monthly.findViewById(R.id.subType_TV_originalPrice)).getText().toString());
        assertEquals("-40%", ((TextView) monthly.findViewById(R.id.subType_TV_discount)).getText().toString());
        assertEquals("$30", ((TextView) monthly.findViewById(R.id.subType_TV_price)).getText().toString());
        assertFalse(monthly.isSelected());
        assertTrue(list.getChildAt(2).isSelected());

        // the flow waits for the store's answer
        monthly.performClick();
        // The tap records a pending flow for the monthly product without any payment.
        assertEquals("monthly_premium", billing.pendingFlow.productId);

        // the owner's destroy ends the connection
        q5 client = (q5) billing.client;
        controller.pause().stop().destroy();
        assertEquals(3, client.a);
        assertNull(client.t);
        assertTrue(client.h.b);
        assertNull(client.d.listener);
    }

    /**
     * Each call signs with a freshly generated RSA key pair, so the signature cannot match the
     * app's key. The SHA1withRSA signature over the JSON bytes, Base64 without line breaks, is
     * passed to w5 together with the JSON.
     */
    private static w5 signedPurchase(String productId, int state) throws Exception {
        String json = new JSONObject().put("productId", productId).put("purchaseToken", "token-" + productId)
                .put("purchaseState", state).toString();
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(json.getBytes());
        return new w5(json, Base64.encodeToString(signer.sign(), Base64.NO_WRAP));
    }

    @Test
    public void aPurchaseDeliveredAfterATapOnAScreenOpenedAgainIsCheckedAgainstTheAppsKeyAndRejected() throws Exception {
        offerPlans();
        // The first screen is opened and destroyed, so the tap below happens on a screen opened a
        // second time.
        openScreen().pause().stop().destroy();
        ActivityController<SubscriptionActivity> again = openScreen();
        RecyclerView list = again.get().findViewById(R.id.subscription_RV_list);
        list.getChildAt(2).performClick();
        q5 client = (q5) billing.client;
        assertEquals(2, client.a);
        // The manager itself is the listener the purchase updates below are delivered to.
        assertSame(billing, client.d.listener);
        // signed with another key than the app's; the monthly purchase is still pending (state 4)
        client.d.listener.onPurchasesUpdated(l6.l, List.of(signedPurchase("yearly_premium", 1), signedPurchase("monthly_premium", 4)));
        assertTrue(billing.pending);
        // A no-op read waits until the executor runs it, and the idle then runs main-thread work
        // posted meanwhile; only after that are the tables checked.
        read(() -> null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(read(() -> ((PurchaseDao_Impl) billing.db.purchaseDao()).getAll()).isEmpty());
        assertTrue(read(() -> vips().getAll()).isEmpty());
        assertNull(billing.vipInfo);
        // The rejected purchase leaves the yearly flow pending.
        assertEquals("yearly_premium", billing.pendingFlow.productId);
        again.pause().stop().destroy();
    }
}
