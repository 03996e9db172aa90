package com.ag.module_liedetector.base;

import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * MVVM base of the lie detector screens: the layout reaches under a translucent status bar, and
 * initView() runs once the binding and the view model are set.
 */
public abstract class BaseImmersionBarActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {

    @Override
    public void initData() {
        super.initData();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initView();
    }

    protected void initView() {
    }
}
