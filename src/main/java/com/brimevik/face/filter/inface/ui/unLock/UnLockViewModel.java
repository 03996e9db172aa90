/*
 * A view model for the unlock screen that adds nothing to its base class; both constructors just
 * pass their arguments through to it.
 */
package com.brimevik.face.filter.inface.ui.unLock;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

import unnamed.AppModel;

public class UnLockViewModel extends BaseViewModel<AppModel> {

    public UnLockViewModel(Application application) {
        super(application);
    }

    public UnLockViewModel(Application application, AppModel model) {
        super(application, model);
    }
}
