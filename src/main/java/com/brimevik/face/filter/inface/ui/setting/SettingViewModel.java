/*
 * Supplies the click commands that the settings layout binds to: closing the screen, sending
 * feedback, opening a web document, and moving to the lie detector, quiz and portrait modules.
 * Commands that need a context take the foreground activity from AppManager, while navigation
 * between screens goes through the base view model's startActivity.
 */
package com.brimevik.face.filter.inface.ui.setting;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.ag.module_liedetector.ui.main.MainActivity;
import com.luckly.module_protrait.ui.photo.ProtraitPhotoActivity;
import com.luckly.module_quizs.ui.list.QuizsQuestionListActivity;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.AppModel;
import unnamed.BindingCommand;
import unnamed.FeedbackUtils;

public class SettingViewModel extends BaseViewModel<AppModel> {
    public SettingViewModel(@NonNull Application application) {
        super(application);
    }

    public SettingViewModel(@NonNull Application application, AppModel model) {
        super(application, model);
    }

    //点击返回退出界面 back.
    public BindingCommand backCommand = new BindingCommand<>(() -> {
        finish();
    });

    //反馈 feedback
    public BindingCommand feedbackCommand = new BindingCommand<>(() -> {
        // Feedback is started from the foreground activity because the view model holds no
        // activity of its own.
        FeedbackUtils.feedback(AppManager.getAppManager().currentActivity());
    });

    //点击doc
    public BindingCommand docCommand = new BindingCommand<>(() -> {
        // The document opens in whichever app handles ACTION_VIEW for a web address.
        AppManager.getAppManager().currentActivity().startActivity(
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://docs.google.com/document/d/EXAMPLE_DOCUMENT_ID")));
    });


    //只创建 vip 参数
    public BindingCommand gotoVipCommand = new BindingCommand<>(() -> {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_VIP_FROM_SETTING", true);
    });

    //点击去 lieDetector
    public BindingCommand lieDetectorCommand = new BindingCommand<>(() -> {
        // MainActivity here is the lie detector module's entry screen, imported from that module's
        // own package.
        startActivity(MainActivity.class);
    });

    //点击去 Quiz
    public BindingCommand quizCommand = new BindingCommand<>(() -> {
        startActivity(QuizsQuestionListActivity.class);
    });
    //点击去 Portrait
    public BindingCommand protraitCommand = new BindingCommand<>(() -> {
        startActivity(ProtraitPhotoActivity.class);
    });

}
