/*
 * Shows a full-screen face-scan screen. It loads the saved face photo, loops a scan line up and
 * down over it while two rings rotate, and asks the view model to start the scan. initData builds
 * the animations before startScan runs them. The view model's events set the status text and open
 * the failure dialogs. A connectivity receiver is registered in initData and unregistered in
 * onDestroy, and it raises the network dialog when no network is connected. Every dialog path
 * checks isForeground, which onResume and onPause keep set.
 */
package com.brimevik.face.filter.inface.ui.scanning;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.afollestad.materialdialogs.MaterialDialog;
import com.face.secret.faceapp.R;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.ActivityScanningBinding;
import unnamed.SpUtils;
import unnamed.BitmapUtils;
import unnamed.ThreadUtils;

public class ScanningActivity extends BaseActivity<ActivityScanningBinding, ScanningViewModel> {

    /**
     * The two scan-line translations form a loop: each one's end listener starts the other, so the
     * line keeps sweeping until clearAnimation stops it.
     */
    private Animation mTop2Bottom;
    private Animation mBottom2Top;
    private Animation mRotationAnim1;
    private Animation mRotationAnim2;
    /**
     * True between onResume and onPause; every dialog path checks it, so no dialog is shown while
     * the activity is not resumed.
     */
    public boolean isForeground;
    /**
     * Stays null until registerNetworkBroadcast runs; onDestroy unregisters it only when it is
     * set.
     */
    NetworkChangeReceiver myReceiver;


    private void initFaceView() {
        // The photo is kept as a string under KEY_FACE_PHOTO in the sp_time_camera preferences and
        // is turned back into a bitmap here.
        String faceStr = SpUtils.getInstance("sp_time_camera").getString("KEY_FACE_PHOTO");
        Bitmap original = BitmapUtils.string2Bitmap(faceStr);
        binding.faceImage.setImageBitmap(original);
    }


    /**
     * Builds all four animations but starts none; startScanAnimation does that. Each translation
     * moves scanLine along Y by one parent height, from 0 to 1 or from 1 to 0, over 1500 ms at
     * constant speed, and fill-after holds the line at its end point until the other animation
     * takes over.
     */
    private void initScanAnimation() {
        //从上到下的平移动画（屏幕）
        mTop2Bottom = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1f
        );
        //设置重复的模式（当达到动画结束点的位置时是重新从开始位置运行还是直接跳回到动画开始的位置运行）
        mTop2Bottom.setRepeatMode(Animation.RESTART);
        //设置插值器（动画速率的快慢）
        mTop2Bottom.setInterpolator(new LinearInterpolator());
        //设置持续的时间（动画持续时间）
        mTop2Bottom.setDuration(1500);
        //启用fillEnabled属性
        mTop2Bottom.setFillEnabled(true);
        //当动画结束后应用动画结束后的状态
        mTop2Bottom.setFillAfter(true);
        // This listener reads mBottom2Top only when the animation ends, by which time the field
        // below has been assigned.
        mTop2Bottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {

                binding.scanLine.startAnimation(mBottom2Top);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });


        //从下到上的平移动画
        mBottom2Top = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 1f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f
        );
        //设置重复的模式（当达到动画结束点的位置时是重新从开始位置运行还是直接跳回到动画开始的位置运行）
        mBottom2Top.setRepeatMode(Animation.RESTART);
        //设置插值器（动画速率的快慢）
        mBottom2Top.setInterpolator(new LinearInterpolator());
        //设置持续的时间（动画持续时间）
        mBottom2Top.setDuration(1500);
        //启用fillEnabled属性
        mBottom2Top.setFillEnabled(true);
        //当动画结束后应用动画结束后的状态
        mBottom2Top.setFillAfter(true);
        mBottom2Top.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.scanLine.startAnimation(mTop2Bottom);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Both ring animations come from XML resources; the first is set to 1500 ms here, while
        // the second keeps the duration from its resource.
        mRotationAnim1 = AnimationUtils.loadAnimation(ScanningActivity.this, R.anim.ring_rotation);
        mRotationAnim1.setInterpolator(new LinearInterpolator());

        mRotationAnim1.setDuration(1500);

        mRotationAnim2 = AnimationUtils.loadAnimation(ScanningActivity.this, R.anim.ring_rotation_wise);
        mRotationAnim2.setInterpolator(new LinearInterpolator());

    }


    /**
     * Built on first use and reused; its button handler finishes the activity and nulls the field,
     * so a later call builds a new dialog.
     */
    MaterialDialog mergeFailDialog;


    private void showMergeFailDialog() {

        // Any exception while building or showing the dialog is only printed, and the activity
        // stays open.
        try {
            if (mergeFailDialog == null) {
                mergeFailDialog = new MaterialDialog.Builder(ScanningActivity.this)
                        .content(getString(R.string.dialog_merge_fail_content))
                        .positiveText(getString(R.string.dialog_ok))
                        .onAny((dialog, which) -> {
                            finish();
                            mergeFailDialog = null;

                        })
                        .build();
            }
            mergeFailDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as mergeFailDialog, adding a title; pressing its button finishes
     * the activity and clears the field.
     */
    MaterialDialog networkErrorDialog;

    private void showNetworkErrorDialog() {


        try {
            if (networkErrorDialog == null) {
                networkErrorDialog = new MaterialDialog.Builder(ScanningActivity.this)
                        .title(getString(R.string.dialog_network_content))
                        .content(getString(R.string.dialog_network_error))
                        .positiveText(getString(R.string.dialog_ok))
                        .onAny((dialog, which) -> {
                            finish();
                            networkErrorDialog = null;

                        })
                        .build();
            }

            networkErrorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The animation starts before the view model arms its timers and starts the merge request.
     */
    private void startScan() {

        startScanAnimation();

        viewModel.startScanFace();

    }

    private void startScanAnimation() {
        // Starts the two ring rotations and the scan line, whose two animations then start each
        // other.
        if (binding.scanLine != null && mTop2Bottom != null)
            binding.scanLine.startAnimation(mTop2Bottom);
        if (binding.ringView1 != null && mRotationAnim1 != null)
            binding.ringView1.startAnimation(mRotationAnim1);
        if (binding.ringView2 != null && mRotationAnim2 != null)
            binding.ringView2.startAnimation(mRotationAnim2);
    }


    /**
     * Only the scan line is cleared; the ring views keep whatever animation they have.
     */
    private void stopScanAnimation() {
        if (binding.scanLine != null) binding.scanLine.clearAnimation();
    }

    /**
     * The window feature and flags are set here, before the returned layout is inflated, because a
     * window feature must be requested before the content is created.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        //设置隐藏标题栏
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        //设置全屏模式
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_scanning;
    }

    @Override
    public int initVariableId() {
        // The id of the layout binding variable that receives the view model.
        return 1;
    }

    /**
     * initScanAnimation must run before startScan, which starts the animations it builds; the face
     * image is set before scanning, and the network receiver is registered last.
     */
    @Override
    public void initData() {
        super.initData();
        initScanAnimation();
        initFaceView();
        startScan();

        //注册网络监听广播
        registerNetworkBroadcast();

    }

    @Override
    public void initViewObservable() {

        super.initViewObservable();

        viewModel.events.analyzingFace.observe(this, v -> binding.statusText.setText(R.string.analyzing_face));


        viewModel.events.generatingResults.observe(this, v -> binding.statusText.setText(R.string.generating_results));

        viewModel.events.idle.observe(this, v -> {


        });
//        合成失败
        viewModel.events.mergeFailed.observe(this, errCode -> {


            // Code 114 here comes from the view model's 90-second timer; when the activity is not
            // in the foreground, no dialog is shown.
            if (isForeground) showMergeFailDialog();

        });

        //请求返回错误码处理，弹对话框
        viewModel.events.errorCode.observe(this, errCode -> {


            Log.d("ScanningActivity", "initViewObservable: errcode=" + errCode);
            // Codes 110 to 114 open the merge-fail dialog, and 101 to 107, 109 and 115 open the
            // network dialog; any other code, for example 108, is only logged.
            switch (errCode) {
                case 110:
                case 111:
                case 112:
                case 113:
                case 114:

                    if (isForeground) showMergeFailDialog();

                    break;
                case 115:    //当网络出错时，弹出网络失败对话框
                case 107:
                case 106:
                case 105:
                case 104:
                case 103:
                case 102:
                case 101:
                case 109:

                    if (isForeground) showNetworkErrorDialog();

                    break;
            }

        });
    }


    /**
     * The receiver is unregistered before super.onDestroy so it is not left registered, and the
     * face model is asked to cancel its pending requests.
     */
    @Override
    protected void onDestroy() {

        //销毁网络流监听广播
        if (myReceiver != null) unregisterReceiver(myReceiver);

        //取消请求
        viewModel.cancelAllRequest();

        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    //进行网络监听，网络连接断开时（包括已经断开连接，特别是切换网络时候），弹网络出错对话框
    public void registerNetworkBroadcast() {
        myReceiver = new NetworkChangeReceiver();
        // The filter matches only the system connectivity-change action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(myReceiver, intentFilter);
    }

    //网络监听
    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Returns as soon as any network reports CONNECTED, so, for example, Wi-Fi down with
            // mobile data connected stays quiet. Only when no network is connected, or the manager
            // is null, does it go on to the dialog.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo[] networkInfos = manager.getAllNetworkInfo();
                for (int i = 0; i < networkInfos.length; i++) {
                    //判断当前网络状态是否为连接状态
                    if (NetworkInfo.State.CONNECTED == networkInfos[i].getState()) {
                        return;
                    }
                }
            }


            // The dialog is posted to the UI thread, and isForeground is read there at show time
            // rather than when the broadcast arrives.
            ThreadUtils.doOnUIThread(() -> {

                if (isForeground) showNetworkErrorDialog();
            });


        }
    }
}
