/*
 * Scan screen view model; it only passes the Application to the base MVVM view model.
 */
package com.luckly.module_protrait.ui.scan;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.AppModel;

public class ProtraitScanViewModel extends BaseViewModel<AppModel> {
    public ProtraitScanViewModel(@NonNull Application application) {
        super(application);
    }
}
