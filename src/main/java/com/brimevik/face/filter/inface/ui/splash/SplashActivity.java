/*
 * Runs the launch screen. It goes full screen, plays a five-second grow-and-fade-in on the icon
 * and a one-second fade on the app name. Meanwhile it asks the view model for two remote
 * subscription settings, re-evaluates the rate-for-VIP grace period and fetches the Firebase
 * instance token. Navigation onward happens in gotoMain, which is reached either when the icon
 * animation ends or when the view model posts gotoMainEvent, and the isShowVip flag lets only the
 * first of these act. A launch carrying the push click action opens the push screen and finishes
 * the splash from initParam.
 */
package com.brimevik.face.filter.inface.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.lifecycle.Observer;

import com.ab.libstatic.util.LibLog;
import com.brimevik.face.filter.inface.fcm.ui.FcmRecActivity;
import com.brimevik.face.filter.inface.ui.capture.CaptureActivity;
import com.dalroria.vip.view.activity.CommonSubsVipActivity;
import com.dalroria.vip.view.activity.FirstVipActivity;
import com.dalroria.vip.view.activity.RateVipActivity;
import com.face.secret.faceapp.R;
import com.google.firebase.iid.FirebaseInstanceId;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.ActivitySplashBinding;
import unnamed.DebugLog;
import unnamed.TimeRangeUtils;
import unnamed.SharedPrefsHelper;
import unnamed.VipUtils;

public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashViewModel> {
    private static final String TAG = "SplashActivity";

    private AnimationSet mIconAniSet;
    private AlphaAnimation mAlphaIconAni;
    private ScaleAnimation mScaleIconAni;
    private AlphaAnimation mAlphaAppNameAni;
    /**
     * Set on the first gotoMain call and never cleared, so later calls from the animation end or
     * the view model event do nothing.
     */
    private boolean isShowVip;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Window features have to be requested before any content view is set, which is why this
        // happens while the layout id is still being returned.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏手机系统的应用栏，就是我们常说的全屏显示模式
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }
    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();

        // The animation starts before the network requests so the splash shows at once, and its
        // five-second end is one of the two triggers for gotoMain.
        startAnimation();
        //订阅功能
        viewModel.getSubscriptionScore();
        viewModel.getSubPageConfig();
        checkIsRateVipOrNot();
        initFCM();

    }

    /**
     * The token is only logged; a failed task logs its exception and returns without retrying.
     */
    private void initFCM() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        DebugLog.e("Oldify", "getInstanceId failed" + task.getException());
                        return;
                    }
                    String token = task.getResult().getToken();
                    DebugLog.e("Oldify", "token: " + token);
                });
    }

    /**
     * For non-VIP users, compares the time VIP was granted for rating with the network clock. Once
     * more than five days, as counted by TimeRangeUtils, have passed, VIP checking is switched
     * back on and the four rate-related preferences are reset; within the window checking stays
     * off. With the stored default of 0, the difference equals the whole current network time.
     */
    private void checkIsRateVipOrNot() {
        // An exception anywhere in these steps is printed and the rest is skipped, leaving
        // enableVipCheck as it was.
        try {
            if (!VipUtils.isVip(this)) {
                long rateVipTime = (long) SharedPrefsHelper.get(this, "KEY_GET_VIP_BY_RATE_TIME", 0L);
                long now = TimeRangeUtils.getNetTime().getTime();
                LibLog.d(TAG, "tester rateVipTime = " + rateVipTime + ", now=" + now, "(now - rateVipTime)=" + (now - rateVipTime));


                if (!VipUtils.isVip(this)) {
                    if (now - rateVipTime > TimeRangeUtils.getTotalMillisecondByDays(5)) {
                        //打开开关.
                        VipUtils.enableVipCheck = true;

                        //启用了开关重置flag.
                        SharedPrefsHelper.put(this, "KEY_RATE_ALREADY", false);
                        SharedPrefsHelper.put(this, "KEY_BACK_TO_MAIN_FROM_RATE", false);
                        SharedPrefsHelper.put(this, "KEY_GET_VIP_BY_RATE_TIME", 0L);
                        SharedPrefsHelper.put(this, "KEY_IS_VIP_BY_RATE", false);
                    } else {
                        VipUtils.enableVipCheck = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        // Only the exact value open_push_vip redirects; any other click_action leaves the normal
        // splash flow in place.
        if (intent.hasExtra("click_action")) {
            if (intent.getExtras().getString("click_action").equals("open_push_vip")) {
                startActivity(new Intent(this, FcmRecActivity.class));
                finish();
            }
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.gotoMainEvent.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The icon animation is cleared before navigating; if its end callback also
                // reaches gotoMain, the isShowVip guard makes that second call a no-op.
                binding.iconView.clearAnimation();
                gotoMain();
            }
        });
    }

    private void startAnimation() {
        // Passing false lets each child keep its own interpolator, while the duration set on the
        // set below applies to both children.
        mIconAniSet = new AnimationSet(false);
        //缩放动画
        mScaleIconAni = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Keeps the full-size, opaque end state instead of snapping back to invisible when the
        // animation ends.
        mScaleIconAni.setFillAfter(true);
        //渐变动画
        mAlphaIconAni = new AlphaAnimation(0.0f, 1.0f);
        mAlphaIconAni.setFillAfter(true);
        //添加属性到set
        mIconAniSet.addAnimation(mScaleIconAni);
        mIconAniSet.addAnimation(mAlphaIconAni);
        //设置动画持续时间
        mIconAniSet.setDuration(5000);
        mIconAniSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without an earlier view model event, navigation falls to this callback after
                // 5000 ms.
                gotoMain();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.iconView.startAnimation(mIconAniSet);
        //app name的渐变动画
        mAlphaAppNameAni = new AlphaAnimation(0.0f, 1.0f);
        mAlphaAppNameAni.setDuration(1000);
        binding.appNameView.startAnimation(mAlphaAppNameAni);
    }

    private void gotoMain() {
        if (!isShowVip) {
            isShowVip = true;
            // The capture screen is started first for everyone; a VIP screen, if any, is launched
            // after it, and the splash finishes last either way.
            startActivity(CaptureActivity.class);

            if (!VipUtils.isVip(SplashActivity.this)) {
                // Only one offer is shown, chosen in this order: rate-for-VIP, then the remote
                // subscription screen, then the first-run VIP screen.
                if (VipUtils.needShowRateVipActivity()) {
                    LibLog.d(TAG, "tester RateVipActivity");
                    Intent intent = new Intent(this, RateVipActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (VipUtils.needShowSubsRote()) {
                    Intent intent = new Intent(this, CommonSubsVipActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    LibLog.d(TAG, "tester FirstVipActivity");
                    // Users who earned VIP by rating skip the first-run offer; otherwise it is
                    // shown and KEY_HAS_SHOWED_VIP_GUIDE is recorded.
                    if (!(boolean) SharedPrefsHelper.get(this, "KEY_IS_VIP_BY_RATE", false)) {
                        Intent intent = new Intent(this, FirstVipActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        SharedPrefsHelper.put(this, "KEY_HAS_SHOWED_VIP_GUIDE", true);
                    }
                }
            }
            finish();
        }
    }
}
