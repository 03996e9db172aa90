/*
 * View model of the lie detector's main screen, adding nothing to the base view model.
 */
package com.ag.module_liedetector.ui.main;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.AppModel;

public class MainViewModel extends BaseViewModel<AppModel> {
    public MainViewModel(@NonNull Application application) {
        super(application);
    }
}
