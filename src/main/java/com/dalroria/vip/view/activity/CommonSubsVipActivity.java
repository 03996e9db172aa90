/*
 * Runs a full-screen subscription page where a looping video and a shaking buy button frame a
 * product list. The list starts with two fixed placeholder items and is replaced by real SKU
 * details once the billing client is set up. The setup callback queries the SKU id stored in
 * preferences, and its response fills productItems, skuDetails and two cached prices. A buy click
 * launches the purchase flow for the selected index. A successful purchase stores the subscribed
 * state, reports statistics and a tracker event, and shows a dialog whose dismissal finishes the
 * page. A static callback set by startActivity tells the caller about success or back navigation.
 */
package com.dalroria.vip.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ab.libstatic.StatisticUtil2;
import com.ab.libstatic.util.LogUtil;
import com.dalroria.vip.R;
import com.dalroria.vip.base.BaseActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.kochava.base.Tracker;

import java.util.ArrayList;
import java.util.List;

import unnamed.SharedPrefsHelper;
import unnamed.UpgradeItemAdapter;
import unnamed.BillingManager;
import unnamed.ProductUtils;
import unnamed.VipProductItem;

public class CommonSubsVipActivity extends BaseActivity {

    private static final String TAG = "CommonSubsVipActivity";
    private ArrayList<VipProductItem> productItems;
    private UpgradeItemAdapter productAdapter;
    /**
     * Index into both productItems and skuDetails for the chosen product; -1 means nothing is
     * selected and blocks buying.
     */
    private int selectedIndex = -1;
    private BillingManager billingManager;
    private List<SkuDetails> skuDetails;
    private Handler handler;
    private String priceFirst;
    private String priceSecond;
    /**
     * Static, so all instances share one value: startActivity sets it before launching and
     * onDestroy clears it, so only the most recently given listener is notified.
     */
    static VipResultListener callback;

    @BindView(R.id.iv_vip_back)
    ImageView ivBack;

    @BindView(R.id.vv_video)
    VideoView mVideoView;

    @BindView(R.id.tv_free_trial)
    TextView tvFreeTrial;

    @BindView(R.id.list_vip_product)
    RecyclerView rvVipProductList;

    @BindView(R.id.cl_carry_on)
    ConstraintLayout btnCarryON;

    @BindView(R.id.tv_vip_introduce)
    TextView tvVipIntroduce;
    private boolean buyClicked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_common_vip;
    }

    /**
     * Requests a title-less, full-screen window; Android accepts window feature requests only
     * before content is set, so this has to run ahead of layout inflation.
     */
    @Override
    protected void setupWindow() {
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {
        // The steps below run in this order so that the product list and its adapter exist before
        // billing callbacks try to clear and refill them.
        handler = new Handler();
        tvVipIntroduce.setText(Html.fromHtml(getResources().getString(R.string.vip_introduce_new)));
        StatisticUtil2.submitEvent(this, "FC01", "2", "");
        initCloseBtn();
        startBtnAni();
        setVideoView();
        initProductInfos();
        setBottomFreeTrail();
        initBillingManager();
    }

    /**
     * Turns a billing free-trial period into a day count as text by reading the digit at index 1
     * and the unit at index 2: "P3D" gives "3", and "P1W" gives 1 × 7 = "7". Null, or a string of
     * two characters or fewer, gives an empty string.
     */
    private String getFreeDays(String freeDay) {
        int days = 0;
        String daysStr = "";
        if (freeDay != null && freeDay.length() > 2) {
            days = Integer.parseInt(freeDay.charAt(1) + "");
            daysStr = days + "";
            char itemChar = freeDay.charAt(2);
            if ("w".equalsIgnoreCase(String.valueOf(itemChar))) {
                days = days * 7;
                daysStr = days + "";
            }
        }
        return daysStr;
    }

    /**
     * Plays the bundled raw video through an android.resource URI; the completion listener
     * restarts it so it loops, and onResume starts it again when the page returns.
     */
    private void setVideoView() {
        String videoPath = "android.resource://" + this.getPackageName() + "/" + R.raw.aging_video1;
        mVideoView.setVideoPath(videoPath);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mVideoView.start();
            }
        });
        mVideoView.start();
    }

    private void setBottomFreeTrail() {
        tvFreeTrial.setText(Html.fromHtml(getString(R.string.vip_desc_new)));
        tvFreeTrial.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 延迟10秒后展示关闭按钮
     */
    private void initCloseBtn() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivBack.setVisibility(View.VISIBLE);
            }
        }, 10_000);
    }

    private void initDelayRun() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!buyClicked) {
                } else {
                }
            }
        }, 60_000);

    }

    private void initProductInfos() {
        productItems = new ArrayList<VipProductItem>();
        productAdapter = new UpgradeItemAdapter(this, productItems);
        productAdapter.setOnItemClickListener(new UpgradeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicking an item makes it the only selected one, records its index for
                // buyVipProduct and handleTrackerSendEvent, and redraws the whole list.
                buyClicked = true;
                Log.d(TAG, "CommonSubsVipActivity" + "jdoe itemClick position=" + position);
                for (int i = 0; i < productItems.size(); i++) {
                    productItems.get(i).setSelect(position == i);
                }

                selectedIndex = position;
                productAdapter.notifyDataSetChanged();
            }
        });
        rvVipProductList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvVipProductList.setAdapter(productAdapter);
        // Until SKU details arrive, two fixed placeholder products are shown with the second
        // preselected at index 1; buying stays blocked meanwhile because skuDetails is still
        // empty.
        if (skuDetails == null || skuDetails.size() == 0) {
            selectedIndex = 1;
            VipProductItem item_year = new VipProductItem("$9.99", "month", "subs");
            productItems.add(item_year);
            VipProductItem item_born = new VipProductItem("$89.99", "year__low", "subs");
            item_born.setSelect(true);
            item_born.setFreeDay("3");
            productItems.add(item_born);
            TextView annetation = findViewById(R.id.tv_subscribe_now_subtitle);
            annetation.setText(R.string.vip_subscribe_now_subtitle);
            productAdapter.notifyDataSetChanged();
        }
    }

    private void initBillingManager() {
        billingManager = new BillingManager(this, new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
                List<String> skuIdList = new ArrayList<>();
                // The SKU id comes from preferences and falls back to year_low, so only one
                // product is requested.
                String subscribeId = (String) SharedPrefsHelper.get(CommonSubsVipActivity.this, "KEY_OPEN_SUBS_SUBID_VIP", "year_low");
                skuIdList.add(subscribeId);
                handleManagerAndUiReady("subs", skuIdList);
            }

            @Override
            public void onConsumeFinished(int responseCode, String msg) {

            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                // An empty list is ignored. Otherwise the first purchase is taken as the one just
                // made, and its order id and the selected product's index are reported before the
                // success dialog and the tracker event.
                if (purchases.size() > 0) {
                    LogUtil.i(TAG, "buy succeed,sync buyVIP state");
                    SharedPrefsHelper.put(CommonSubsVipActivity.this, "subs", true);
                    SharedPrefsHelper.put(CommonSubsVipActivity.this, "KEY_SUBSCRIBE_TIME", System.currentTimeMillis());
                    StatisticUtil2.submitEvent(CommonSubsVipActivity.this, "FC03", "2", "", purchases.get(0).getOrderId(), ProductUtils.getProductIndex(productItems.get(selectedIndex).getProductId()) + "");
                    showBuySuccessDialog();
                    handleTrackerSendEvent(purchases.get(0));
                }
            }

            @Override
            public void onPurchasesFails(int responseCode) {
                // A failure only reports its response code, and the page stays open.
                StatisticUtil2.submitEvent(CommonSubsVipActivity.this, "PAC06", "7", responseCode + "", "", "");
            }
        });
    }

    /**
     * Only a response code of 0 with a non-empty list replaces the product list, so a failed or
     * empty query leaves the placeholders in place.
     */
    private void handleManagerAndUiReady(String skuType, List<String> skuList) {
        billingManager.querySkuDetailsAsync(skuType, skuList,
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode,
                                                     List<SkuDetails> skuDetailsList) {
                        if (responseCode == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {
                            productItems.clear();
                            Log.d(TAG, "CommonSubsVipActivity" + "_jdoe skuDetailsList=" + skuDetailsList);
                            for (SkuDetails detail : skuDetailsList) {
                                VipProductItem item = new VipProductItem(detail.getPrice(), detail.getSku(), detail.getType());
                                selectedIndex = 0;
                                item.setSelect(true);
                                item.setFreeDay(getFreeDays(detail.getFreeTrialPeriod()));
                                productItems.add(item);
                            }
                            productAdapter.notifyDataSetChanged();
                            // skuDetails keeps the same order as productItems, so one
                            // selectedIndex addresses both; the first two prices are cached for
                            // handleTrackerSendEvent, and the second is null when only one SKU
                            // came back.
                            skuDetails = skuDetailsList;
                            priceFirst = skuDetailsList.get(0).getPrice();
                            priceSecond = skuDetailsList.size() > 1 ? skuDetailsList.get(1).getPrice() : null;
                        }
                    }
                });
    }

    /**
     * Without a selection or loaded SKU details, this shows the log_in_account message and stops.
     * The purchase flow starts only when the billing client response code is above -1. Any
     * exception is caught and printed, so a failing launch does not crash the page.
     */
    public void buyVipProduct() {

        buyClicked = true;
        Log.d(TAG, "CommonSubsVipActivity" + "jdoe carryOnVip selectedProductIndex=" + selectedIndex);
        if (selectedIndex == -1 || skuDetails == null || skuDetails.size() <= 0) {
            Toast.makeText(this, getString(R.string.log_in_account), Toast.LENGTH_LONG).show();
            return;
        }

        try {
            int billingCilentResponseCode = -1;
            if (billingManager != null && billingManager.getBillingClientResponseCode() > billingCilentResponseCode) {
                if (skuDetails != null && skuDetails.size() > 0) {
                    billingManager.initiatePurchaseFlow(skuDetails.get(selectedIndex), 2);
                }


                StatisticUtil2.submitEvent(CommonSubsVipActivity.this, "FC02", "2", "", "", ProductUtils.getProductIndex(productItems.get(selectedIndex).getProductId()) + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The shake animation repeats without end, so the buy button keeps shaking while the page is
     * shown.
     */
    private void startBtnAni() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        shake.setRepeatCount(Animation.INFINITE);
        btnCarryON.startAnimation(shake);
    }

    /**
     * Releases the billing manager and drops the static callback, so a finished page no longer
     * holds the caller's listener.
     */
    @Override
    protected void onDestroy() {
        if (billingManager != null) {
            billingManager.destroy();
        }
        callback = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.start();
        // Purchases are queried again on each resume, but only once the billing client reports 0.
        if (billingManager != null && billingManager.getBillingClientResponseCode() == 0) {
            billingManager.queryPurchases();
        }
    }

    /**
     * Both the back image and the buy button reach this method through the generated binding, and
     * the view id picks the action.
     */
    @OnClick({R.id.iv_vip_back, R.id.cl_carry_on})
    public void onViewClick(View v) {
        Log.d(TAG, "CommonSubsVipActivity" + "jdoe carryOnVip selectedProductIndex=" + selectedIndex);
        if (v.getId() == R.id.iv_vip_back) {
            handleBackClick();
        } else if (v.getId() == R.id.cl_carry_on) {
            buyVipProduct();
        }
    }

    AlertDialog successDialog;

    /**
     * Builds the success dialog once and reuses it for later purchases. Its dismiss listener
     * finishes the page and then tells the callback about the subscription, so OK and any other
     * way of dismissing have the same effect.
     */
    private void showBuySuccessDialog() {
        if (successDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("");
            builder.setMessage(getString(R.string.vip_success_content));
            builder.setPositiveButton(getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog closes itself, and its dismiss listener finishes the page.
                }
            });
            successDialog = builder.create();
            successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                    if (callback != null) {
                        callback.onGetVipSuccess();
                    }
                }
            });
        }
        successDialog.show();

    }

    /**
     * Notifies the callback, if there is one, before finishing, so the caller learns that the user
     * chose back.
     */
    private void handleBackClick() {
        Log.d(TAG, "handleBackClick: ");
        if (callback != null) {
            callback.onBack();
        }
        finish();

    }

    /**
     * Pulls a number out of a formatted price by keeping the span from the first digit to the last
     * and dropping commas: "$1,299.99" has digits from index 1 to 8, which gives "1,299.99" and
     * then 1299.99. Null input, empty input, or text with no digits or no number returns 0.
     */
    private double getPriceNum(String priceStr) {
        if (priceStr != null && !"".equals(priceStr)) {
            try {
                priceStr = priceStr.trim();

                int firstIndex = -1;
                int lastIndex = -1;
                for (int i = 0; i < priceStr.length(); i++) {
                    if (Character.isDigit(priceStr.charAt(i))) {
                        if (firstIndex == -1)
                            firstIndex = i;

                        lastIndex = i;
                    }
                }

                if (lastIndex < priceStr.length() - 1)
                    priceStr = priceStr.substring(firstIndex, lastIndex + 1);
                else
                    priceStr = priceStr.substring(firstIndex);
                priceStr = priceStr.replace(",", "");
                return Double.parseDouble(priceStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0d;
    }

    /**
     * The price is picked from the cached prices by selectedIndex. An index other than 0 or 1, or
     * a missing second price, leaves an empty or null price, which getPriceNum turns into 0.
     */
    private void handleTrackerSendEvent(Purchase purchase) {
        if (purchase != null) {
            String price = "";
            if (selectedIndex == 0) {
                price = priceFirst;
            } else if (selectedIndex == 1) {
                price = priceSecond;
            }
            Tracker.sendEvent(new Tracker.Event(6)
                    .setPrice(getPriceNum(price))
                    .setName(purchase.getSku())
                    .setGooglePlayReceipt(purchase.getOriginalJson(), purchase.getSignature()));
        }
    }

    /**
     * Lets the launching code learn whether the page ended in a purchase or a back press.
     */
    public interface VipResultListener {
        void onGetVipSuccess();

        void onBack();
    }

    /**
     * Stores the callback in the static field before starting the page; NEW_TASK lets this call
     * work from a context that is not an activity.
     */
    public static void startActivity(Context context, VipResultListener callbackIn) {
        callback = callbackIn;
        Intent intent = new Intent(context, CommonSubsVipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
