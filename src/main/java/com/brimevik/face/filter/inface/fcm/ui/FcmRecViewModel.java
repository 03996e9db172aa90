/*
 * View model for the push offer screen. It runs a minutes and seconds countdown shown through two
 * ObservableFields, loads details for one subscription SKU through BillingManager, and starts a
 * purchase when the subscribe command fires. The constructor starts the countdown and then builds
 * the billing manager, whose setup callback queries SKU details. The query result fills
 * skuDetailsList, selectedSkuDetails, price and freeDays, which the subscribe command and the
 * purchase callback read later. A completed purchase saves the subs flag, reports events and shows
 * a dialog whose dismissal opens CaptureActivity.
 */
package com.brimevik.face.filter.inface.fcm.ui;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.util.Log;

import androidx.databinding.ObservableField;

import com.ab.libstatic.StatisticUtil2;
import com.brimevik.face.filter.inface.ui.capture.CaptureActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.face.secret.faceapp.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kochava.base.Tracker;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.BillingManager;
import unnamed.BindingCommand;
import unnamed.ProductInfo;
import unnamed.RxTimer;
import unnamed.SharedPrefsHelper;

public class FcmRecViewModel extends BaseViewModel {

    /**
     * Created in the constructor and null-checked by subscribeCommand.
     */
    private BillingManager billingManager;
    /**
     * Set only after a successful SKU query. Until then it is null, and subscribing starts no
     * purchase flow.
     */
    private List<SkuDetails> skuDetailsList;
    /**
     * The SkuDetails whose SKU is year_weekfreetrail. It stays null if the query returns only
     * other SKUs.
     */
    private SkuDetails selectedSkuDetails;

    //倒计时时间
    private long minutes = 60;
    /**
     * Together with minutes, the countdown starts at 60:00, matching the initial field text.
     */
    private long seconds = 0;
    //订阅费价格
    private String price;
    /**
     * Trial length in days as text, produced by getFreeDays. It stays empty until the query
     * answers.
     */
    private String freeDays = "";

    //倒计时分钟
    public ObservableField<String> minuteText = new ObservableField<>("60");
    //倒计时秒数
    public ObservableField<String> secondText = new ObservableField<>("00");

    /**
     * Built on the first successful purchase and reused afterwards.
     */
    AlertDialog buySuccessDialog;
    /**
     * Handle to the one-second timer, disposed in onCleared.
     */
    private Disposable countDown;

    public FcmRecViewModel(Application application) {
        super(application);
        new UiChange();
        // The countdown starts before billing setup, so it ticks whether or not billing ever
        // connects.
        startCountDown();
        initProductInfos();
        initBillingManager();
    }


    /**
     * 单击关闭事件
     */
    public BindingCommand closeCommand = new BindingCommand(() -> {
        //结束订阅界面并跳转
        finish();
        // Finishing first and then starting CaptureActivity replaces this screen rather than
        // stacking on top of it.
        startActivity(CaptureActivity.class);
    });

    /**
     * 单击订阅事件
     */
    public BindingCommand subscribeCommand = new BindingCommand(() -> {
        try {
            // A response code above -1 is treated as a usable billing client. Otherwise the click
            // does nothing, not even analytics.
            if (billingManager != null && billingManager.getBillingClientResponseCode() > -1) {

                // Without a loaded SKU list no purchase flow starts, yet the click is still
                // reported below.
                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    billingManager.initiatePurchaseFlow(selectedSkuDetails, 3);
                }
                StatisticUtil2.submitEvent(AppManager.getAppManager().currentActivity(), "FC02", "3", "","","");
                //Firebase event : Click on buy button
                FirebaseAnalytics.getInstance(AppManager.getAppManager().currentActivity()).logEvent("AC02",null);
            }

        } catch (Exception e) {
            // Any failure, including one from the analytics calls, is only logged.
            e.printStackTrace();
        }
    });

    /**
     * 倒计时计算
     */
    private void computeTime(){
        // Counts down one second, borrowing from minutes. 60:00 becomes 59:59, and 00:00 becomes
        // 59:59 after minutes wraps from -1 to 59.
        seconds--;
        if (seconds < 0){
            minutes--;
            seconds = 59;
            if (minutes < 0){
                minutes = 59;
            }
        }
    }

    /**
     * 解析SKU中的免费天数
     * */
    private String getFreeDays(String freeDaysString){
        // Reads a trial period such as P1W. The character at index 1 is taken as a single-digit
        // count and the one at index 2 as the unit. W multiplies by 7 and any other unit counts as
        // days, so P1W gives "7" and P3D gives "3". Null or strings of two characters or fewer
        // give "".
        if (freeDaysString != null && freeDaysString.length()>2){
            int freeNum = Integer.parseInt(""+freeDaysString.charAt(1));
            String unit = String.valueOf(freeDaysString.charAt(2));
            int days = freeNum;
            if ("w".equalsIgnoreCase(unit)){
                days = 7 * freeNum ;
            }
            return days+"";
        }
        return "";
    }

    /**
     * 从价格文本中获得double类型的数据
     * @param price 价格文本
     * */
    private double getPriceNum(String price) {

        // A null or empty price gives 0.
        if(price == null || "".equals(price)) {
            return  0d;
        }
        String temp = null;
        try {
            temp = price.trim();
            int start = -1;
            int end = -1;
            // Finds the first and last digit so that currency symbols and surrounding text are
            // dropped. For "$1,299.00", start is 1 and end is 8. The else branch then keeps
            // "1,299.00", and removing the comma gives 1299.0.
            for(int i = 0;i<temp.length();i++){
                char curr = temp.charAt(i);
                if(Character.isDigit(curr)){
                    if(start == -1) {
                        start = i;
                    }
                    end = i;
                }
            }
            // Both branches keep the text from start through end. The else branch covers a price
            // that ends in a digit.
            if(end < temp.length()-1) {
                temp = temp.substring(start, end+1);
                temp = temp.replace(",", "");
            } else {
                temp = temp.substring(start);
                temp = temp.replace(",", "");
            }

            return Double.parseDouble(temp);

        } catch (Exception e) {
            // A parse failure, or a price with no digits at all (start stays -1 and substring
            // throws), is logged and yields 0.
            e.printStackTrace();
        }
        return 0d;
    }

    /**
     * 处理购买成功以后的tracker数据
     * @param purchase 消费商品数据
     * */
    private void handleTrackerSendEvent(final Purchase purchase) {
        // Sends a Tracker event carrying the price parsed from the SKU query text (0 if the query
        // never answered), the SKU, and the receipt JSON and signature.
        if(purchase != null) {
            Tracker.sendEvent(new Tracker.Event(6)
                    .setPrice(getPriceNum(price))
                    .setName(purchase.getSku())
                    .setGooglePlayReceipt(purchase.getOriginalJson(), purchase.getSignature()));        }
    }
    /**
     * 初始化BillingManager
     * */
    private void initBillingManager() {
        // The manager is given whatever activity AppManager reports as current at construction
        // time.
        billingManager = new BillingManager(AppManager.getAppManager().currentActivity(), new BillingManager.BillingListener() {
            /**
             * BillingManager初始化完成以后，会回调此方法。此时BillingManager实例初始化完毕，可以使用了。
             * */
            @Override
            public void onBillingClientSetupFinished() {

                List<String> skuList = new ArrayList<String>();
                // Only this one subscription SKU is queried.
                skuList.add("year_weekfreetrail");
                handleManagerAndUiReady("subs", skuList);
            }

            /**
             * 交易更新
             * */
            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                // Only the first purchase in the list is reported and tracked. The subs preference
                // is saved before the dialog shows.
                if (purchases.size() > 0) {
                    Log.i("FcmRecViewModel", "buy succeed,sync buyVIP state");
                    SharedPrefsHelper.put(AppManager.getAppManager().currentActivity(), "subs", true);
                    StatisticUtil2.submitEvent(AppManager.getAppManager().currentActivity(), "FC03", "3", "", purchases.get(0).getOrderId(), "3");
                    showBuySuccessDialog();
                    handleTrackerSendEvent(purchases.get(0));
                }
            }
            /**
             * 订阅失败
             * */
            @Override
            public void onPurchasesFails(int errorCode) {

            }

            @Override
            public void onConsumeFinished(int resultCode, String purchaseToke) {
            }
        });
    }

    /**
     * 初始化商品信息
     * */
    private void initProductInfos() {
        ProductInfo p = new ProductInfo("$79.99", "year_weekfreetrail", "subs");
        p.setSelect(true);
        p.setFreeDay("7");
    }

    /**
     *
     * 查询商品详情，记录选中商品的价格和免费天数
     * @param type 商品类型
     * @param skuIds 要查询的商品ID
     * */
    private void handleManagerAndUiReady(final String type, final List<String> skuIds) {
        // The answer arrives in a later callback. Until then skuDetailsList stays null, and
        // subscribeCommand will not launch a purchase.
        billingManager.querySkuDetailsAsync(type, skuIds,
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                        // 0 is the billing library's OK code. An error or an empty list leaves the
                        // earlier state unchanged.
                        if (responseCode == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {
                            Log.d("FcmRecViewModel", "FcmRecViewModel_zhengjh skuDetailsList="+skuDetailsList);
                            for (SkuDetails skuDetails : skuDetailsList) {
                                ProductInfo p = new ProductInfo(skuDetails.getPrice(), skuDetails.getSku(), skuDetails.getType());
                                // Only the matching SKU sets price, freeDays and
                                // selectedSkuDetails. If several matched, the last one wins.
                                if ("year_weekfreetrail".equals(skuDetails.getSku())) {
                                    String freeDaysString = skuDetails.getFreeTrialPeriod();
                                    Log.d("FcmRecViewModel", "FcmRecViewModel_zhengjh skuDetails="+skuDetails);
                                    freeDays =getFreeDays(freeDaysString);
                                    p.setSelect(true);
                                    p.setFreeDay(freeDays);
                                    price = skuDetails.getPrice();
                                    selectedSkuDetails = skuDetails;
                                }
                            }

                            // Stored after the loop, so by the time subscribeCommand sees a
                            // non-null list, selectedSkuDetails has already been set for any
                            // matching SKU.
                            FcmRecViewModel.this.skuDetailsList = skuDetailsList;
                        }
                    }
                });
    }
    /**
     * 订阅成功UI弹窗
     * */
    private void showBuySuccessDialog() {
        // Built lazily once, so later purchases show the same dialog.
        if (buySuccessDialog == null) {
            // The builder's context is FcmRecActivity taken from AppManager, while the strings
            // come from the current activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.getAppManager().getActivity(FcmRecActivity.class));
            builder.setTitle("");
            builder.setMessage(AppManager.getAppManager().currentActivity().getString(R.string.vip_success_content));
            builder.setPositiveButton(AppManager.getAppManager().currentActivity().getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Pressing OK also dismisses the dialog, so onDismiss below runs after this as
                    // well.
                    AppManager.getAppManager().currentActivity().finish();
                }
            });
            buySuccessDialog = builder.create();
            buySuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    AppManager.getAppManager().currentActivity().finish();
                    startActivity(CaptureActivity.class);
                }
            });
        }
        buySuccessDialog.show();
    }

    /**
     * 开始倒计时
     */
    private void startCountDown(){
        // Ticks every 1000 ms. computeTime steps first, then both fields are set as two-digit
        // text, so minutes 5 and seconds 7 show as 05 and 07.
        countDown = RxTimer.interval(1000L, tick -> {
             computeTime();
             minuteText.set(String.format("%02d",minutes));
             secondText.set(String.format("%02d",seconds));
             // On reaching 00:00, minutes is reset to 60, so the next tick shows 59:59 and the
             // countdown repeats.
             if (minutes==0 && seconds==0){
                 minutes = 60;
             }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the timer so it no longer updates the fields once the view model is cleared.
        countDown.dispose();
    }

    public class UiChange {}
}
