/*
 * Holds the splash screen's network work: two requests to the same API service, each carrying the
 * device id, package name, upper-cased country, buy-channel user type and version code, whose
 * answers are written to shared preferences. Both run on the IO scheduler and report back on the
 * main thread. Each times itself from just before sending and submits a statistics event with the
 * elapsed whole seconds. A failed request writes false to its flag. The subscription-score call
 * can also open the rate-for-VIP screen itself when the server enables it but answered slowly.
 * gotoMainEvent is the signal the splash activity observes to leave.
 */
package com.brimevik.face.filter.inface.ui.splash;

import android.app.Application;
import android.content.Intent;

import com.ab.libstatic.StatisticUtil2;
import com.ab.libstatic.util.AppUtils;
import com.ab.libstatic.util.LibLog;
import com.ab.libstatic.util.LogUtils;
import com.ab.libstatic.util.DeviceUtils;
import com.brimevik.face.filter.inface.data.source.net.requestbody.SubsScoreRequestBody;
import com.brimevik.face.filter.inface.data.source.net.responsebean.SubsPageConfigBean;
import com.brimevik.face.filter.inface.data.source.net.responsebean.SubsPageConfigResponse;
import com.brimevik.face.filter.inface.data.source.net.responsebean.SubsScoreBean;
import com.brimevik.face.filter.inface.data.source.net.responsebean.SubsScoreResponse;
import com.dalroria.vip.view.activity.RateVipActivity;
import com.tensor.buychannel.BuychannelUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.SingleLiveEvent;
import unnamed.DebugLog;
import unnamed.SharedPrefsHelper;
import unnamed.AppModel;
import unnamed.ApiService;
import unnamed.LocaleUtils;
import unnamed.RetrofitClient;
import unnamed.CountryUtils;
import unnamed.PackageUtils;

public class SplashViewModel extends BaseViewModel<AppModel> {
    /**
     * Observed by SplashActivity, which clears the icon animation and navigates onward when it
     * fires.
     */
    public SingleLiveEvent gotoMainEvent = new SingleLiveEvent();

    public SplashViewModel(Application application) {
        super(application);
    }

    public SplashViewModel(Application application, AppModel model) {
        super(application, model);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    //通过接口,访问是否显示订阅界面
    public void getSubPageConfig() {
        // The score request-body type is reused for the page-config call; country comes from
        // CountryUtils and the version from AppUtils, sent as a string.
        SubsScoreRequestBody subsScoreBean = new SubsScoreRequestBody();
        subsScoreBean.setUserId(DeviceUtils.getAndroidId(getApplication()));
        subsScoreBean.setPackageName(getApplication().getPackageName());
        subsScoreBean.setCountry(CountryUtils.getCountry(getApplication()).toUpperCase());
        subsScoreBean.setUserType(BuychannelUtils.getBuychannel(getApplication()).getSecondUserType());
        subsScoreBean.setVersionCode(AppUtils.getAppVersionCode(getApplication(), getApplication().getPackageName()) + "");
        // Taken before the request is sent, so the measured interval covers network time plus
        // thread switching.
        Long startTime = System.currentTimeMillis();
        // Work runs on the IO scheduler and the callbacks on the main thread, where the preference
        // writes below happen.
        RetrofitClient.getInstance().getRetrofit("http://api.example").create(ApiService.class)
                .getSubscriptionPageConfigBean(subsScoreBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubsPageConfigResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SubsPageConfigResponse subsPageConfigResponse) {
                        LogUtils.d("SplashViewModel", "SubsPageConfigResponse SubsPageConfigResponse=" + subsPageConfigResponse);

                        Long endTime = System.currentTimeMillis();

                        // Integer division truncates to whole seconds, so a 2,900 ms answer is
                        // reported as 2.
                        long interval = (endTime - startTime) / 1000;
                        StatisticUtil2.submitEvent(getApplication(), "RT02", "1", "", "", "" + interval);
                        List<SubsPageConfigBean> subsPageConfigBeanList = subsPageConfigResponse.getData();
                        // Only the first entry is read. A null or empty list writes false for the
                        // remote-subscription flag and leaves the stored subscription id and
                        // open-times list as they were.
                        if (subsPageConfigBeanList != null && subsPageConfigBeanList.size() > 0) {
                            SubsPageConfigBean subsPageConfigBean = subsPageConfigBeanList.get(0);
                            // subType 2 enables the remote subscription screen; any other value
                            // disables it.
                            SharedPrefsHelper.put(getApplication(), "KEY_OPEN_SUBS_REMOTE_VIP", subsPageConfigBean.getSubType() == 2);
                            SharedPrefsHelper.put(getApplication(), "KEY_OPEN_SUBS_SUBID_VIP", subsPageConfigBean.getSubId());
                            SharedPrefsHelper.putDataList(getApplication(), "KEY_OPEN_SUBS_OPEN_TIMES", subsPageConfigBean.getOpenTimes());
                        } else {
                            SharedPrefsHelper.put(getApplication(), "KEY_OPEN_SUBS_REMOTE_VIP", false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only log the message; no statistics event is sent for this call's
                        // failures.
                        DebugLog.d(e.getMessage());
                        //无论怎么样,先设置为false.
                        SharedPrefsHelper.put(getApplication(), "KEY_OPEN_SUBS_REMOTE_VIP", false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //通过接口,获取订阅分数
    public void getSubscriptionScore() {
        // Same fields as getSubPageConfig, but the country is taken from LocaleUtils and the
        // version from PackageUtils.
        SubsScoreRequestBody subsScoreBean = new SubsScoreRequestBody();
        subsScoreBean.setUserId(DeviceUtils.getAndroidId(getApplication()));
        subsScoreBean.setPackageName(getApplication().getPackageName());
        subsScoreBean.setCountry(LocaleUtils.getCountry(getApplication()).toUpperCase());
        subsScoreBean.setUserType(BuychannelUtils.getBuychannel(getApplication()).getSecondUserType());
        subsScoreBean.setVersionCode(PackageUtils.getAppVersionCode(getApplication(), getApplication().getPackageName()) + "");
        Long startTime = System.currentTimeMillis();
        RetrofitClient.getInstance().getRetrofit("http://api.example").create(ApiService.class)
                .getSubscriptionScore(subsScoreBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubsScoreResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SubsScoreResponse subsScoreResponse) {
                        LogUtils.d("SplashViewModel", "getSubscriptionScore subsScoreResponse=" + subsScoreResponse);
                        Long endTime = System.currentTimeMillis();
                        // Whole seconds again; this value also decides the slow-answer launch
                        // below.
                        long interval = (endTime - startTime) / 1000;
                        //RT01 --》 订阅分数更新埋点
                        StatisticUtil2.submitEvent(BaseApplication.getInstance(), "RT01", "1", "", "", "" + interval);
                        List<SubsScoreBean> list = subsScoreResponse.getData();
                        if (list != null && list.size() > 0) {
                            SubsScoreBean bean = list.get(0);
                            // Only status 1 counts as enabling the rate-for-VIP function; the
                            // result is stored whether it is true or false.
                            boolean canShowVipPage = bean.getStatus() == 1;
                            //status 为 1,就代表显示VIP
                            SharedPrefsHelper.put(getApplication(), "KEY_OPEN_RATE_VIP_FUNCTION", canShowVipPage);
                            // Because interval is truncated, the screen opens only when the answer
                            // took at least 6000 ms: 6400 ms gives 6 and launches, while 5999 ms
                            // gives 5 and does not.
                            if (canShowVipPage && interval > 5) {
                                LibLog.d("SplashViewModel", "tester RateVipActivity");
                                // Started from the application context, which Android requires
                                // FLAG_ACTIVITY_NEW_TASK for, since there is no calling activity
                                // task.
                                Intent intent = new Intent(BaseApplication.getInstance(), RateVipActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                BaseApplication.getInstance().startActivity(intent);
                            }

                        }

                        // Checked after the list, so errorCode 1 turns the stored flag off even
                        // when status was 1; a launch already made above is not undone.
                        int errorCode = subsScoreResponse.getErrorCode();
                        if (errorCode == 1) {
                            SharedPrefsHelper.put(BaseApplication.getInstance(), "KEY_OPEN_RATE_VIP_FUNCTION", false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure events carry 0 as the result and the exception text, with the
                        // elapsed seconds computed the same way as on success.
                        long interval = (Long.valueOf(System.currentTimeMillis()) - startTime) / 1000;
                        //RT01 --》 订阅分数更新埋点
                        StatisticUtil2.submitEvent(BaseApplication.getInstance(), "RT01", "0", "", e.toString(), "" + interval);
                        //无论怎么样,先设置为false.
                        SharedPrefsHelper.put(BaseApplication.getInstance(), "KEY_OPEN_RATE_VIP_FUNCTION", false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
