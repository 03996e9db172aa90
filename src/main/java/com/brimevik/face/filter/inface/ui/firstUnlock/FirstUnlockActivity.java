/*
 * Shows a first-unlock screen with a stored background image and a disabled seek bar, then sends
 * the user onward. initData prepares the views and click listeners. The VIP button opens one of
 * three VIP screens chosen by VipUtils. Skip, back and a VIP screen's back callback all lead to
 * CaptureActivity, while a successful VIP result opens OldifyActivity. Each of these exits also
 * finishes this activity.
 */
package com.brimevik.face.filter.inface.ui.firstUnlock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brimevik.face.filter.inface.ui.capture.CaptureActivity;
import com.brimevik.face.filter.inface.ui.oldify.OldifyActivity;
import com.dalroria.vip.view.activity.CommonSubsVipActivity;
import com.dalroria.vip.view.activity.CommonVipActivity;
import com.dalroria.vip.view.activity.RateVipActivity;
import com.face.secret.faceapp.R;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.BitmapUtils;
import unnamed.FirstUnlockBinding;
import unnamed.SpUtils;
import unnamed.VipUtils;

public class FirstUnlockActivity extends BaseActivity<FirstUnlockBinding, FirstUnlockViewModel> {
    private static final String TAG = "FirstUnlockActivity";

    /**
     * The bar is only for display here, and disabling it stops the user from dragging it.
     */
    private void disableSeekBar() {
        binding.seekBar.setEnabled(false);
    }

    private void gotoMainActivity() {
        startActivity(new Intent(this, CaptureActivity.class));
        finish();
    }

    /**
     * The checks are ordered: the rate screen wins over the subscription screen, which wins over
     * the common one. All three listeners act the same way, so changing where back or success
     * leads means editing every branch.
     */
    private void gotoVipActivity() {
        if (VipUtils.needShowRateVipActivity()) {
            RateVipActivity.startActivity(this, new RateVipActivity.VipResultListener() {
                @Override
                public void onBack() {
                    gotoMainActivity();
                }

                @Override
                public void onGetVipSuccess() {
                    startActivity(OldifyActivity.class);
                    finish();
                }
            });
        } else if (VipUtils.needShowSubsRote()) {
            CommonSubsVipActivity.startActivity(this, new CommonSubsVipActivity.VipResultListener() {
                @Override
                public void onBack() {
                    gotoMainActivity();
                }

                @Override
                public void onGetVipSuccess() {
                    startActivity(OldifyActivity.class);
                    finish();
                }
            });
        } else {
            CommonVipActivity.startActivity(this, new CommonVipActivity.VipResultListener() {
                @Override
                public void onBack() {
                    gotoMainActivity();
                }

                @Override
                public void onGetVipSuccess() {
                    startActivity(OldifyActivity.class);
                    finish();
                }
            });
        }
    }

    private void initViewListener() {
        binding.vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoVipActivity();
            }
        });
        binding.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoMainActivity();
            }
        });
    }

    private void setUnlockImg() {
        // The background is stored as a string under KEY_UNLOCK_BG. If the value is empty or does
        // not decode, there is no bitmap and the image view is left unchanged.
        Bitmap bitmap = BitmapUtils.string2Bitmap(SpUtils.getInstance("sp_time_camera").getString("KEY_UNLOCK_BG", ""));
        if (bitmap != null && binding.unlockImage != null) {
            binding.unlockImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Android accepts window feature requests only before content is set, so the no-title
        // request comes before the layout id is returned.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_first_unlock;
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void onBackPressed() {
        // Back goes forward to capture instead of returning to the previous screen.
        gotoMainActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        disableSeekBar();
        setUnlockImg();
        initViewListener();
    }
}
