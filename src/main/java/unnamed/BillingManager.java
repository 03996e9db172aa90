package unnamed;

import android.app.Activity;

import com.ab.libstatic.util.LogUtil;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Google Play Billing for the VIP pages: connects at once, tells the listener when billing is
 * ready, looks up products, starts purchases and hands on the purchases the store reports.
 */
public class BillingManager implements PurchasesUpdatedListener {
    private static final String TAG = "BillingManager";
    /** The response code until the connection has answered. */
    public static final int BILLING_MANAGER_NOT_INITIALIZED = -1;

    private final Activity activity;
    private final BillingUpdatesListener listener;
    private final BillingClient billingClient;
    private int billingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;

    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(int responseCode, String purchaseToken);

        void onPurchasesUpdated(List<Purchase> purchases);

        void onPurchasesFails(int responseCode);
    }

    /** The name the push offer uses for the same listener. */
    public interface BillingListener extends BillingUpdatesListener {
    }

    public BillingManager(Activity activity, final BillingUpdatesListener listener) {
        this.activity = activity;
        this.listener = listener;
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                LogUtil.i(TAG, "billing setup finished, responseCode=" + responseCode);
                billingClientResponseCode = responseCode;
                if (responseCode == BillingClient.OK) {
                    listener.onBillingClientSetupFinished();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                billingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;
            }
        });
    }

    public void querySkuDetailsAsync(String skuType, List<String> skuList, SkuDetailsResponseListener responseListener) {
        billingClient.querySkuDetailsAsync(skuType, skuList, responseListener);
    }

    /**
     * @param page the page that sells, as the statistics number it (2 the VIP page, 3 the push offer)
     */
    public void initiatePurchaseFlow(SkuDetails skuDetails, int page) {
        LogUtil.i(TAG, "purchase " + skuDetails.getSku() + " from page " + page);
        int responseCode = billingClient.launchBillingFlow(activity, skuDetails);
        if (responseCode != BillingClient.OK) {
            listener.onPurchasesFails(responseCode);
        }
    }

    /** Hands the subscriptions the store knows to the listener. */
    public void queryPurchases() {
        Purchase.PurchasesResult result = billingClient.queryPurchases("subs");
        if (result.getResponseCode() == BillingClient.OK) {
            listener.onPurchasesUpdated(result.getPurchasesList());
        }
    }

    public int getBillingClientResponseCode() {
        return billingClientResponseCode;
    }

    public void destroy() {
        billingClient.endConnection();
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingClient.OK && purchases != null) {
            listener.onPurchasesUpdated(purchases);
        } else {
            listener.onPurchasesFails(responseCode);
        }
    }
}
