package com.dalroria.vip.view.activity;

import android.content.Context;
import android.content.Intent;

import com.dalroria.vip.view.Dialog.SubscribeRetainDialogFragment;

/**
 * The first-run VIP guide: the subscription page, where going back first offers the retain
 * dialog; its pay button buys here, and closing it closes the page.
 */
public class FirstVipActivity extends CommonSubsVipActivity {

    public static void startActivity(Context context, VipResultListener callbackIn) {
        callback = callbackIn;
        Intent intent = new Intent(context, FirstVipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        SubscribeRetainDialogFragment.showRetain(getSupportFragmentManager());
    }
}
