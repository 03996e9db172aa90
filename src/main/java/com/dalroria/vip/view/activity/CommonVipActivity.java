package com.dalroria.vip.view.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The VIP page opened outside the remote subscription hours: the subscription page as it is.
 */
public class CommonVipActivity extends CommonSubsVipActivity {

    public static void startActivity(Context context, VipResultListener callbackIn) {
        callback = callbackIn;
        Intent intent = new Intent(context, CommonVipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
