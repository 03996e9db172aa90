/*
 * View model of the detector screen; beyond the base MVVM view model it holds only a public result
 * code.
 */
package com.ag.module_liedetector.ui.detector;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.AppModel;

public class DetectorViewModel extends BaseViewModel<AppModel> {
    //结果: 0 none, 1 truth, 2 lie
    public int result;

    public DetectorViewModel(@NonNull Application application) {
        super(application);
    }
}
