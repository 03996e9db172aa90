/*
 * Sets up the application process. onCreate runs the base setup, then the core, multidex, logging,
 * crash, VIP, statistics and feature initializers in that order, and finally initPrice. initPrice
 * stores the first-open time from network time on the first launch. On later launches it sets
 * KEY_IS_GET_PUSH_VIP once the time elapsed since that first open exceeds the value that
 * TimeRangeUtils.getFirstTomorrowStartTimeMilli returns.
 */
package com.brimevik.face.filter.inface.app;

import androidx.multidex.MultiDex;

import com.ab.libstatic.StatisticUtil2;
import com.brimevik.face.filter.inface.ui.splash.SplashActivity;
import com.face.secret.faceapp.R;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.crash.CaocConfig;

import unnamed.DebugLog;
import unnamed.CoreInitializer;
import unnamed.TimeRangeUtils;
import unnamed.SharedPrefsHelper;
import unnamed.VipUtils;
import unnamed.FeatureInitializer;

public class AppApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        CoreInitializer.init(this);
        MultiDex.install(this);
        DebugLog.init(false);
        initCrash();
        VipUtils.initVip(this);
        StatisticUtil2.init(this);
        FeatureInitializer.init(this);
        initPrice();
    }

    /**
     * Configures the crash screen: restart goes to SplashActivity, the launcher icon is the error
     * image, and crashes within 2000 ms of each other count together.
     */
    private void initCrash() {
        CaocConfig.Builder
                .create()
                .backgroundMode(0)
                .enabled(false)
                .showErrorDetails(false)
                .showRestartButton(true)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(2000)
                .errorDrawable(R.mipmap.ic_launcher)
                .restartActivity(SplashActivity.class)
                .apply();
    }

    private void initPrice() {
        long firstOpenTime = SharedPrefsHelper.get(this, "KEY_GET_FIRST_APP_TIME", 0L);
        long now = TimeRangeUtils.getNetTime().getTime();
        String tag = "jdoe firstOpenTime = " + firstOpenTime + ", now=" + now;
        // p is the number of milliseconds since the stored first-open time. When nothing is
        // stored, firstOpenTime is 0 and p equals now, a case the first branch handles before any
        // comparison. For example, a stored 1000 and a now of 5000 give p = 4000, which is then
        // compared with the stored tomorrow-start value.
        long p = now - firstOpenTime;
        DebugLog.d(tag, "(now - firstOpenTime)=" + p + "getFirstTomorrowStartTimeMilli= " + TimeRangeUtils.getFirstTomorrowStartTimeMilli(this));
        if (firstOpenTime == 0) {
            //刚获取安激活
            SharedPrefsHelper.put(this, "KEY_GET_FIRST_APP_TIME", now);//更新首次激活的时间戳
            TimeRangeUtils.setFirstTomorrowStartTimeMilli(this, TimeRangeUtils.getNetTime());
        } else if (p > TimeRangeUtils.getFirstTomorrowStartTimeMilli(this)) {
            //第二天开始时间  说明已经是第二天了
            SharedPrefsHelper.put(this, "KEY_IS_GET_PUSH_VIP", true);
        }
    }
}
