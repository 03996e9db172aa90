/*
 * View model for the first-unlock screen that keeps no state of its own. Each constructor passes
 * its arguments to BaseViewModel and builds a UC, whose constructor creates a SingleLiveEvent
 * without storing it.
 */
package com.brimevik.face.filter.inface.ui.firstUnlock;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.AppModel;
import unnamed.SingleLiveEvent;

public class FirstUnlockViewModel extends BaseViewModel<AppModel> {
    public class UC {
        public UC() {
            new SingleLiveEvent<>();
        }
    }


    public FirstUnlockViewModel(@NonNull Application application) {
        super(application);
        new UC();
    }

    public FirstUnlockViewModel(@NonNull Application application, AppModel model) {
        super(application, model);
        new UC();
    }
}
