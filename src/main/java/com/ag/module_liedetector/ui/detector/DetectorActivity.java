/*
 * Runs one detector round per press on the back image. Pressing it starts the heart-beat animation
 * and the pulsator, hides the last verdict and clears viewModel.result. Releasing it stops both.
 * When HeartBeatView reports that its animation has finished, showResult turns viewModel.result
 * into a verdict of 1 or 2, then sets the three light images and the verdict text from that same
 * value. hideResult puts the lights back in their neutral arrangement.
 */
package com.ag.module_liedetector.ui.detector;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ag.module_liedetector.BR;
import com.ag.module_liedetector.R;
import com.ag.module_liedetector.base.BaseImmersionBarActivity;
import com.ag.module_liedetector.ui.customize.HeartBeatView;

import unnamed.DetectorActivityBinding;

public class DetectorActivity extends BaseImmersionBarActivity<DetectorActivityBinding, DetectorViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.lie_activity_detector;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initView() {
        super.initView();

        // Returning true consumes the whole gesture, so this listener keeps receiving events for
        // the press and gets the matching ACTION_UP.
        binding.backImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.heartBeatView.startAnimate(3);
                    binding.pulsatorLayout.reset();
                    binding.pulsatorLayout.start();

                    hideResult();
                    // Setting result to 0 makes showResult draw a fresh random verdict, unless the
                    // view model's result is set to 1 or 2 before the animation finishes.
                    viewModel.result = 0;
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    binding.heartBeatView.stopAnimate(false);
                    binding.pulsatorLayout.stop();
                }
                return true;
            }
        });

        binding.heartBeatView.setAnimationFinishedListener(new HeartBeatView.AnimationFinishedListener() {
            @Override
            public void onAnimationFinished() {
                showResult(viewModel.result);
            }
        });
    }

    /**
     * Maps 1 to green text with R.string.truth and 2 to red text with R.string.lie. Any other
     * value keeps the previous color and text, yet still shows the view at 33sp.
     */
    private void setMonitorText(int result) {
        if (result == 1) {
            binding.timerText.setTextColor(Color.parseColor("#7ED321"));
            binding.timerText.setText(R.string.truth);
        } else if (result == 2) {
            binding.timerText.setTextColor(Color.parseColor("#E32F45"));
            binding.timerText.setText(R.string.lie);
        }
        binding.timerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 33);
        binding.timerText.setVisibility(View.VISIBLE);
    }

    private void showResult(int result) {
        if (result == 0) {
            // Math.random() returns a value in [0, 1). A value below 0.5 (for example 0.3) gives
            // 1, and anything from 0.5 upward gives 2, so each verdict comes up about half the
            // time.
            if (Math.random() < 0.5) {
                result = 1;
            } else {
                result = 2;
            }
        }

        // The lights and the text are driven by the same local result, so a randomly drawn verdict
        // shows the same way in both.
        turnOffLight(result);

        setMonitorText(result);
    }

    public void hideResult() {
        turnOffLight(0);
        binding.timerText.setVisibility(View.GONE);
    }

    /**
     * Rearranges the three light images rather than turning them off. Case 0 is the neutral
     * layout. Case 1 puts green on the left image and yellow on the right. Case 2 puts red on the
     * left and yellow on the close image. Any other value leaves the images unchanged.
     */
    public void turnOffLight(int result) {
        switch (result) {
            case 0:
                binding.leftImage.setImageResource(R.mipmap.lie_light_yellow);
                binding.rightImage.setImageResource(R.mipmap.lie_light_green);
                binding.closeImage.setImageResource(R.mipmap.lie_light_red);
                break;
            case 1:
                binding.leftImage.setImageResource(R.mipmap.lie_light_green);
                binding.rightImage.setImageResource(R.mipmap.lie_light_yellow);
                binding.closeImage.setImageResource(R.mipmap.lie_light_red);
                break;
            case 2:
                binding.leftImage.setImageResource(R.mipmap.lie_light_red);
                binding.rightImage.setImageResource(R.mipmap.lie_light_green);
                binding.closeImage.setImageResource(R.mipmap.lie_light_yellow);
                break;
        }
    }

}
