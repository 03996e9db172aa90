// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing; the served
// versions have other signatures than the calls here). It answers unpaid, as a device without the
// store: billing unavailable, no products, no purchases. Tests that buy use a Robolectric shadow of
// their own.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;

    /** Where the store reports purchases (kept as the real client keeps it). */
    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = SERVICE_DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** Answers on the main thread, as the service connection does. */
    public void startConnection(final BillingClientStateListener stateListener) {
        handler.post(() -> {
            state = BILLING_UNAVAILABLE;
            stateListener.onBillingSetupFinished(state);
        });
    }

    public void endConnection() {
        handler.removeCallbacksAndMessages(null);
        state = SERVICE_DISCONNECTED;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(state, new ArrayList<>());
    }

    public void querySkuDetailsAsync(String skuType, List<String> skus,
                                     final SkuDetailsResponseListener responseListener) {
        handler.post(() -> responseListener.onSkuDetailsResponse(state, null));
    }

    public int launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        return state;
    }
}
