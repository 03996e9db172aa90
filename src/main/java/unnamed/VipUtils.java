/*
 * Keeps cached premium flags in shared preferences and answers gating questions from them. initVip
 * saves the context and, once billing setup succeeds, stores whether any subscription or in-app
 * purchase exists. isVip ORs the two stored flags unless enableVipCheck is false. The two
 * show-checks read stored flags through the saved appContext, so they rely on initVip having run
 * first.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.ab.libstatic.util.LogUtils;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.gson.internal.LinkedTreeMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VipUtils {
    /**
     * Set only by initVip and used by needShowRateVipActivity and needShowSubsRote.
     */
    private static Context appContext;
    /**
     * When false, isVip returns true no matter what is stored.
     */
    public static boolean enableVipCheck = true;


    public static void initVip(final Context context) {
        appContext = context;

        BillingClient billingClient = BillingClient.newBuilder(context).setListener(new EmptyPurchasesListener()).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int i) {
                // 0 is the billing library's success response; on any other code nothing is
                // written and the earlier flags stay in place.
                if (i == 0) {
                    Purchase.PurchasesResult skuQueryResult = billingClient.queryPurchases("subs");
                    Log.d("VipUtils", "INAPP queryPurchases subResult=" + skuQueryResult);

                    if (skuQueryResult != null) {
                        List<Purchase> purchases = skuQueryResult.getPurchasesList();

                        if (purchases != null) {
                            // Any returned purchase counts; a null result or null list skips the
                            // write and keeps the previous value.
                            boolean isVip = purchases.size() > 0;
                            Log.d("VipUtils", "skutype:subs, is Vip:" + isVip);

                            // the subscription state goes under "inapp" and the in-app state under "subs"; isVip() reads both
                            SharedPrefsHelper.put(appContext, "inapp", isVip);
                        }
                    }

                    skuQueryResult = billingClient.queryPurchases("inapp");
                    Log.d("VipUtils", "INAPP queryPurchases inAppResult=" + skuQueryResult);

                    if (skuQueryResult != null) {
                        List<Purchase> purchases = skuQueryResult.getPurchasesList();

                        if (purchases != null) {
                            boolean isVip = purchases.size() > 0;
                            Log.d("VipUtils", "skutype:inapp, is Vip:" + isVip);

                            SharedPrefsHelper.put(appContext, "subs", isVip);
                        }
                    }
                }
            }

            // No reconnect is attempted, so after a disconnect the flags stay as last written.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public static boolean isVip(Context context) {
        // Both default to false, so isVip is false before any successful query while checks are
        // enabled.
        boolean iapUI = SharedPrefsHelper.get(context, "inapp", false);
        boolean subsUI = SharedPrefsHelper.get(context, "subs", false);
        boolean isVip = (iapUI || subsUI);

        return enableVipCheck ? isVip : true;
    }

    public static boolean needShowRateVipActivity() {
        Boolean boolean_closeshowpoplike = SharedPrefsHelper.get(appContext, "KEY_OPEN_RATE_VIP_FUNCTION", false);
        return boolean_closeshowpoplike;
    }

    public static boolean needShowSubsRote() {
        List<?> openSubsList = new ArrayList<>();
        LogUtils.d("KEY_OPEN_SUBS_REMOTE_VIP",""+SharedPrefsHelper.get(appContext, "KEY_OPEN_SUBS_REMOTE_VIP", false));
        // The stored time ranges are read only when this flag is on; otherwise the method returns
        // false straight away.
        if(SharedPrefsHelper.get(appContext, "KEY_OPEN_SUBS_REMOTE_VIP", false)){
            openSubsList=SharedPrefsHelper.getDataList(appContext,"KEY_OPEN_SUBS_OPEN_TIMES");
            // Each entry is read as a Gson map with startTime and endTime in HH:mm form, and the
            // first matching range returns true.
            for (Object openTimes:openSubsList){
                LinkedTreeMap map=(LinkedTreeMap) openTimes;
                // Formatting now as HH:mm and parsing it back drops the date, so all three Dates
                // share one day and belongCalendar compares only times of day, such as 14:30
                // against 09:00 to 18:00.
                SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                String date_str = df.format(new Date());

                Date nowTime = null, beginTime = null, endTime = null;

                // Parse failures are printed and not rethrown; any Date that failed to parse stays
                // null when passed on.
                try {
                    nowTime = df.parse(date_str);
                    beginTime = df.parse(map.get("startTime").toString());
                    endTime = df.parse(map.get("endTime").toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                boolean selected = TimeRangeUtils.belongCalendar(nowTime, beginTime, endTime);
                if (selected){
                    return true;
                }
            }

            return false;

        }else {
            return false;
        }

    }

    /**
     * Purchase updates are ignored; the flags change only through initVip's queries.
     */
    private static class EmptyPurchasesListener implements PurchasesUpdatedListener {
        @Override
        public void onPurchasesUpdated(int i, List<Purchase> list) {

        }
    }
}
