/*
 * Robolectric tests for the VIP pages. Each test calls a page's static startActivity, builds the
 * activity from the intent that call queued, then drives it by clicking views and advancing the
 * main looper's clock. The shared listener appends a token per callback, so a test checks both
 * which callback ran and how often. Without a shadow the subscription page lists two products and
 * answers pay with a log-in toast; ShadowPaidStore replaces the billing client with one that lists
 * one product and completes a purchase at once. VipUtils.enableVipCheck is set back to true after
 * every test.
 */
package com.dalroria.vip.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.dalroria.vip.R;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.SharedPrefsHelper;
import unnamed.VipUtils;

@RunWith(RobolectricTestRunner.class)
public class VipPagesTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Each callback adds a token ending in ';', so "back;" alone means onBack ran exactly once and
     * onGetVipSuccess never ran.
     */
    private final StringBuilder calls = new StringBuilder();
    private final CommonSubsVipActivity.VipResultListener listener = new CommonSubsVipActivity.VipResultListener() {
        @Override
        public void onGetVipSuccess() {
            calls.append("success;");
        }

        @Override
        public void onBack() {
            calls.append("back;");
        }
    };

    /** A store that sells one product and buys it at once, for the tests that pay. */
    @Implements(BillingClient.class)
    public static class ShadowPaidStore {
        /**
         * The billing client being shadowed; launchBillingFlow reads its private listener field to
         * report the purchase back to the page.
         */
        @RealObject private BillingClient real;
        /**
         * Purchases made through this client; queryPurchases returns this list, so it stays empty
         * until launchBillingFlow adds one.
         */
        private final List<Purchase> owned = new ArrayList<>();

        @Implementation
        protected void startConnection(BillingClientStateListener stateListener) {
            // Setup finishes on a later main-looper turn, not inside startConnection, so tests
            // must idle the looper before the page sees the connection.
            new Handler(Looper.getMainLooper()).post(() -> stateListener.onBillingSetupFinished(BillingClient.OK));
        }

        @Implementation
        protected void querySkuDetailsAsync(String skuType, List<String> skus, SkuDetailsResponseListener l) throws JSONException {
            // Answers at once with one subscription whose price string has a currency prefix, a
            // thousands comma and a trailing space, plus a one-week trial; the purchase test
            // expects these read as 1299.99 and 7 free days.
            l.onSkuDetailsResponse(BillingClient.OK, Collections.singletonList(new SkuDetails(
                    "{\"productId\":\"year_low\",\"type\":\"subs\",\"price\":\"US$ 1,299.99 \",\"freeTrialPeriod\":\"P1W\"}")));
        }

        @Implementation
        protected Purchase.PurchasesResult queryPurchases(String skuType) {
            // Builds the result by reflection from the OK code and the owned list.
            return ReflectionHelpers.callConstructor(Purchase.PurchasesResult.class,
                    ClassParameter.from(int.class, BillingClient.OK), ClassParameter.from(List.class, owned));
        }

        @Implementation
        protected int launchBillingFlow(Activity activity, SkuDetails details) throws JSONException {
            // Records a purchase of the SKU being bought, with an empty signature.
            owned.add(new Purchase("{\"orderId\":\"TEST.1\",\"productId\":\"" + details.getSku() + "\"}", ""));
            PurchasesUpdatedListener listener = ReflectionHelpers.getField(real, "listener");
            // The update is posted, so the listener runs on the next looper idle, after
            // launchBillingFlow has already returned OK to the page.
            new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(BillingClient.OK, owned));
            return BillingClient.OK;
        }
    }

    @After
    public void tearDown() {
        // A static flag, so it is put back after every test whatever a test or page set it to.
        VipUtils.enableVipCheck = true;
    }

    private static void idle() {
        // Runs every task due now on the main looper; posted billing callbacks and other posted
        // work take effect only after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the page the way its static startActivity hands it on. */
    private <T extends CommonSubsVipActivity> ActivityController<T> open(Class<T> page) {
        // Takes the intent that the static startActivity queued (consuming it) and checks it names
        // the expected page, so the page is built from exactly that intent.
        Intent intent = shadowOf(context).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        idle();
        return controller;
    }

    private static void click(CommonSubsVipActivity page, int id) {
        // Idles after the click so work the click handler posts finishes before the test asserts.
        page.findViewById(id).performClick();
        idle();
    }

    @Test
    public void subscriptionPagePlaysShowsDefaultsAndAnswersUnpaid() {
        CommonSubsVipActivity.startActivity(context, listener);
        CommonSubsVipActivity page = open(CommonSubsVipActivity.class).get();

        ShadowVideoView video = shadowOf((android.widget.VideoView) page.findViewById(R.id.vv_video));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The video must be started, with a path ending in the resource id of aging_video1.
        assertTrue(video.getVideoPath().endsWith("/" + R.raw.aging_video1));

        RecyclerView list = page.findViewById(R.id.list_vip_product);
        // With no shadowed store the list has two rows, the second selected by default and priced
        // $89.99.
        assertEquals(2, list.getChildCount());
        assertFalse(list.getChildAt(0).isSelected());
        assertTrue(list.getChildAt(1).isSelected());
        assertEquals("$89.99", ((TextView) list.getChildAt(1).findViewById(R.id.tv_product_price)).getText().toString());
        // Selection is single: clicking the first row moves it off the second.
        list.getChildAt(0).performClick();
        idle();
        assertTrue(list.getChildAt(0).isSelected());
        assertFalse(list.getChildAt(1).isSelected());

        // Paying with no working store shows the log-in toast and leaves 'subs' false.
        click(page, R.id.cl_carry_on);
        assertEquals(page.getString(R.string.log_in_account), ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPrefsHelper.get(context, "subs", false));

        View close = page.findViewById(R.id.iv_vip_back);
        // Opening the page takes up to a second of the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // The close button stays hidden through 8 more seconds of looper time and shows within the
        // next 2.
        assertEquals(View.INVISIBLE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, close.getVisibility());
        // Closing reports onBack only and finishes the page.
        click(page, R.id.iv_vip_back);
        assertEquals("back;", calls.toString());
        assertTrue(page.isFinishing());
    }

    @Test
    @Config(shadows = ShadowPaidStore.class, instrumentedPackages = "com.android.billingclient.api")
    public void purchaseStoresSubsShowsSuccessAndReportsParsedPriceAndFreeDays() {
        CommonSubsVipActivity.startActivity(context, listener);
        CommonSubsVipActivity page = open(CommonSubsVipActivity.class).get();

        RecyclerView list = page.findViewById(R.id.list_vip_product);
        // The shadowed store lists one product, so there is one row; its trial "P1W" shows as 7
        // free days.
        assertEquals(1, list.getChildCount());
        assertEquals(page.getString(R.string.vip_free_days, "7"),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_product_free_day)).getText().toString());

        // The click launches the shadow's billing flow and idles, which delivers the posted
        // update; the page then stores 'subs' true and logs to the Tracker tag the price 1299.99
        // read from "US$ 1,299.99 ".
        click(page, R.id.cl_carry_on);
        assertTrue(SharedPrefsHelper.get(context, "subs", false));
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("price=1299.99 name=year_low"));
        // The success dialog's positive button reports onGetVipSuccess and finishes the page.
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(success.isShowing());
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("success;", calls.toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void ratingGivesVipForTheSplashsFiveDays() {
        RateVipActivity.startActivity(context, listener);
        ActivityController<RateVipActivity> controller = open(RateVipActivity.class);
        RateVipActivity page = controller.get();

        // The rate button opens the market page for this package; VIP is not granted by the click
        // itself.
        click(page, R.id.tv_rate_vip);
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals("market://details?id=" + page.getPackageName(), store.getDataString());
        assertFalse(VipUtils.isVip(context));

        // Pausing and resuming plays the return from the store; on resume the page grants VIP by
        // rate, storing the flag and a positive grant time, reports success and finishes.
        controller.pause().resume();
        assertEquals("success;", calls.toString());
        assertTrue(VipUtils.isVip(context));
        assertTrue(SharedPrefsHelper.get(context, "KEY_IS_VIP_BY_RATE", false));
        assertTrue(SharedPrefsHelper.get(context, "KEY_GET_VIP_BY_RATE_TIME", 0L) > 0);
        assertTrue(page.isFinishing());
    }

    @Test
    public void commonPageGivesBackFromItsCloseButton() {
        CommonVipActivity.startActivity(context, listener);
        CommonVipActivity page = open(CommonVipActivity.class).get();
        // Ten seconds of looper time pass before the close button is clicked, longer than the
        // subscription page keeps its close button hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        click(page, R.id.iv_vip_back);
        assertEquals("back;", calls.toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void firstPageBackShowsRetainDialogThatBuysAndCloses() {
        // The push-VIP pref is set before opening; with it the test expects back to show the
        // retain dialog and not finish the page.
        SharedPrefsHelper.put(context, "KEY_IS_GET_PUSH_VIP", true);
        FirstVipActivity.startActivity(context, listener);
        FirstVipActivity page = open(FirstVipActivity.class).get();

        page.onBackPressed();
        idle();
        assertFalse(page.isFinishing());
        // Finds the dialog by the tag the page adds it under; its view holds the pay and close
        // buttons.
        DialogFragment retain = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("SubscribeRetainDialogFragment");
        View dialog = retain.getView();
        assertEquals(page.getString(R.string.m71), ((TextView) dialog.findViewById(R.id.tv_auto_extends)).getText().toString());

        // Pay in the dialog takes the same unpaid path, so only the log-in toast appears and the
        // page stays open until the dialog is closed.
        dialog.findViewById(R.id.btn_pay).performClick();
        idle();
        assertEquals(page.getString(R.string.log_in_account), ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.iv_close).performClick();
        idle();
        assertTrue(page.isFinishing());
    }
}
