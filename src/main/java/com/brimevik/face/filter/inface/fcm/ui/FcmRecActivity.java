/*
 * Full-screen screen opened from push notifications and backed by FcmRecViewModel. When its data
 * is set up, it reports two analytics events, stores KEY_IS_GET_PUSH_VIP as true in shared
 * preferences, and starts an endlessly repeating shake animation on two views of its layout.
 */
package com.brimevik.face.filter.inface.fcm.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ab.libstatic.StatisticUtil2;
import com.face.secret.faceapp.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.BaseBinding;
import unnamed.SharedPrefsHelper;

public class FcmRecActivity extends BaseActivity<BaseBinding, FcmRecViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added to the window,
        // which is why this runs here rather than in initData.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_fcm_rec;
    }

    @Override
    public void initData() {
        StatisticUtil2.submitEvent(this,"FC01","3","");
        FirebaseAnalytics.getInstance(this).logEvent("AC01",null);
        SharedPrefsHelper.put(this, "KEY_IS_GET_PUSH_VIP",true);
        startBtnAni();
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    private void startBtnAni() {
        // One Animation instance is set to repeat forever and is then started on both views.
        final Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        shake.setRepeatCount(Animation.INFINITE);
        // 不断重复动画
        binding.firstShakeView.startAnimation(shake);
        binding.secondShakeView.startAnimation(shake);
    }
}
