/*
 * Drives the face merge for the scanning screen and turns its progress into UI events.
 * startScanFace arms two timers, stores the aging level and starts a face model. The model's
 * listener callbacks are posted as codes to two handlers: progress codes 110 to 112 go to
 * mergeHandler and failure codes go to errorHandler. The handlers set the SingleLiveEvent fields
 * in events, which the activity observes. On success they store the result flag and open the next
 * screen, chosen by VIP status.
 */
package com.brimevik.face.filter.inface.ui.scanning;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import com.brimevik.face.filter.inface.entitiy.facepp.FaceppModel;
import com.brimevik.face.filter.inface.ui.firstUnlock.FirstUnlockActivity;
import com.brimevik.face.filter.inface.ui.oldify.OldifyActivity;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.SingleLiveEvent;
import unnamed.DebugLog;
import unnamed.SpUtils;
import unnamed.VipUtils;
import unnamed.AppModel;
import unnamed.BindingCommand;
import unnamed.RxTimer;

/**
 * 功能：扫脸界面，负责数据层通讯
 */

public class ScanningViewModel extends BaseViewModel<AppModel> {

    /**
     * errorHandler sets these when a failure arrives; hasError keeps the 5-second timer from
     * opening the unlock screen after an error.
     */
    private long errorTime;
    private boolean hasError=false;

    /**
     * Set when mergeHandler handles the success code 112.
     */
    public long mergeTime;

    /**
     * Holds one event per UI signal; analyzingFace, generatingResults and idle carry no value,
     * while mergeFailed and errorCode carry an integer code.
     */
    public class UiEvents {
        SingleLiveEvent analyzingFace = new SingleLiveEvent<>();
        SingleLiveEvent generatingResults = new SingleLiveEvent<>();
        SingleLiveEvent<Integer> mergeFailed = new SingleLiveEvent<>();
        SingleLiveEvent idle = new SingleLiveEvent<>();
        SingleLiveEvent<Integer> errorCode = new SingleLiveEvent<>();


    }

    public UiEvents events = new UiEvents();

    public ScanningViewModel(Application application) {
        super(application);
    }

    public ScanningViewModel(Application application, AppModel model) {
        super(application, model);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view model, so
     * setValue runs on that looper rather than on the thread that invoked the listener.
     */
    private Handler errorHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hasError=true;
            errorTime = System.currentTimeMillis();
            //处理接受到的消息
            events.errorCode.setValue(msg.what);

            cancelAllRequest();

        }
    };

    private void sendErrorMessage(int code) {
        Message msg = Message.obtain();
        msg.what = code;
        errorHandler.sendMessage(msg);
    }

    private Handler mergeHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 110 follows the key step, 111 follows analysis, and 112 follows a successful merge.
            // On 112, non-VIP users go to FirstUnlockActivity and VIP users go to OldifyActivity,
            // and this screen finishes either way.
            switch (msg.what) {
                case 110:
                    events.analyzingFace.call();
                    break;
                case 111:
                    events.generatingResults.call();
                    break;
                case 112:

                    // Records in sp_time_camera that a merge result exists before the next screen
                    // is opened.
                    SpUtils.getInstance("sp_time_camera").put("KEY_FINAL_MERGE_RESULT", true);

                    DebugLog.d("_jdoe mergeFaceppSuccess ");

                    mergeTime = System.currentTimeMillis();

                    if (!VipUtils.isVip(BaseApplication.getInstance())) {
                        startActivity(FirstUnlockActivity.class);
                        finish();
                    } else {
                        startActivity(OldifyActivity.class);
                        finish();
                    }

                    break;
            }
        }
    };


    private void sendMessage(int message) {
        Message msg = Message.obtain();
        msg.what = message;
        mergeHandler.sendMessage(msg);
    }

    private FaceppModel faceppModel;
    private boolean mergeSucceeded;
    private boolean merging;

    private void startFaceMergeFace() {

        faceppModel = new FaceppModel(new FaceppModel.OnListener() {
            @Override
            public void getFaceppKeySuccess() {
                DebugLog.d("_jdoe getFaceppKeySuccess ");

                sendMessage(110);
            }

            @Override
            public void analysisFaceppSuccess() {
                DebugLog.d("_jdoe analysisFaceppSuccess ");

                sendMessage(111);
            }

            @Override
            public void mergeFaceppSuccess() {
                mergeSucceeded = true;
                //结束所有请求
                cancelAllRequest();

                sendMessage(112);
            }

            @Override
            public void mergeFaceppFail(int errorCode) {

                merging = false;

                sendErrorMessage(errorCode);


            }



        });

        faceppModel.startFaceppMerge();

    }

    /**
     * Does nothing while faceppModel is null, that is, before startFaceMergeFace has run.
     */
    public void cancelAllRequest() {

        if (faceppModel != null) {

            faceppModel.cancelAllRequest();
        }

    }


    public void startScanFace() {

        DebugLog.d("_jdoe startScanFace ");

        // After 5 seconds, a non-VIP user with no recorded error is sent to FirstUnlockActivity;
        // this screen is not finished here, and the merge keeps going.
        RxTimer.timer(5000, t -> {


            if (!VipUtils.isVip(BaseApplication.getInstance())&&!hasError) {
                startActivity(FirstUnlockActivity.class);
            }

        });

        // After 90 seconds, code 114 is set on mergeFailed, which the activity shows as the
        // merge-fail dialog when it is in the foreground.
        RxTimer.timer(90000, t -> {

            events.mergeFailed.setValue(114);

        });

        // The aging level is reset to 1 at the start of every scan.
        SpUtils.getInstance("sp_time_camera").put("KEY_AGING_LEVEL", 1);

        startFaceMergeFace();

    }

    public BindingCommand finishAction = new BindingCommand(() -> AppManager.getAppManager().finishActivity());


}
