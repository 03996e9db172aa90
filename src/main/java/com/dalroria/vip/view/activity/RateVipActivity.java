/*
 * The rate button records KEY_RATE_ALREADY and opens the app's store listing; when the page
 * resumes afterwards, onResume grants rate VIP, stamping the network time in
 * KEY_GET_VIP_BY_RATE_TIME, sets VipUtils.enableVipCheck to false, reports success to the caller's
 * listener and closes.
 */
package com.dalroria.vip.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalroria.vip.R;

import unnamed.SharedPrefsHelper;
import unnamed.TimeRangeUtils;
import unnamed.VipUtils;

/**
 * The subscription page with a rate offer: rating the app in the store gives VIP for the five days
 * that the splash counts from KEY_GET_VIP_BY_RATE_TIME.
 */
public class RateVipActivity extends CommonSubsVipActivity {

    public static void startActivity(Context context, VipResultListener callbackIn) {
        // callback is a static field shared with the other VIP pages, so only the latest caller's
        // listener hears the result.
        callback = callbackIn;
        Intent intent = new Intent(context, RateVipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        View rateView = findViewById(R.id.tv_rate_vip);
        rateView.setVisibility(View.VISIBLE);
        rateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefsHelper.put(RateVipActivity.this, "KEY_RATE_ALREADY", true);
                // The market scheme targets the store listing for this app's own package.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }
        });
    }

    /**
     * Back from the store after rating: VIP from now on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // KEY_BACK_TO_MAIN_FROM_RATE makes the grant happen once: later resumes, even after more
        // rating clicks, skip it.
        if (SharedPrefsHelper.get(this, "KEY_RATE_ALREADY", false)
                && !SharedPrefsHelper.get(this, "KEY_BACK_TO_MAIN_FROM_RATE", false)) {
            SharedPrefsHelper.put(this, "KEY_BACK_TO_MAIN_FROM_RATE", true);
            SharedPrefsHelper.put(this, "KEY_IS_VIP_BY_RATE", true);
            SharedPrefsHelper.put(this, "KEY_GET_VIP_BY_RATE_TIME", TimeRangeUtils.getNetTime().getTime());
            VipUtils.enableVipCheck = false;
            if (callback != null) {
                callback.onGetVipSuccess();
            }
            finish();
        }
    }
}
