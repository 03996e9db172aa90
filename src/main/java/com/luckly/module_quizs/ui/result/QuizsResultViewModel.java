/*
 * View model for the quiz result screen; the constructor just hands the Application to the base
 * class.
 */
package com.luckly.module_quizs.ui.result;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.AppModel;

public class QuizsResultViewModel extends BaseViewModel<AppModel> {
    public QuizsResultViewModel(@NonNull Application application) {
        super(application);
    }
}
