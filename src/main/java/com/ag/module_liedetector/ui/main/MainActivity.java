/*
 * Serves as the detector module's start screen: the start button opens DetectorActivity and the
 * close button finishes this activity. initView calls super.initView() before attaching the two
 * click listeners, so the base setup runs first.
 */
package com.ag.module_liedetector.ui.main;

import android.os.Bundle;
import android.view.View;

import com.ag.module_liedetector.BR;
import com.ag.module_liedetector.R;
import com.ag.module_liedetector.base.BaseImmersionBarActivity;
import com.ag.module_liedetector.ui.detector.DetectorActivity;

import unnamed.MainActivityBinding;
import unnamed.Route;

@Route(path = "/lie/Main")
public class MainActivity extends BaseImmersionBarActivity<MainActivityBinding, MainViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.lie_activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initView() {
        super.initView();

        binding.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves this activity on the back stack, so finishing DetectorActivity returns
                // here.
                startActivity(DetectorActivity.class);
            }
        });

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
