/*
 * Shows the settings screen and reflects whether the user holds a membership. Its entry row opens
 * one of three membership offer screens, chosen by VipUtils checks in a fixed order. Each offer
 * screen's success callback switches the row to the member look at once. The membership state is
 * read when observers are set up, after the click listener is attached.
 */
package com.brimevik.face.filter.inface.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalroria.vip.view.activity.CommonSubsVipActivity;
import com.dalroria.vip.view.activity.CommonVipActivity;
import com.dalroria.vip.view.activity.RateVipActivity;
import com.face.secret.faceapp.R;

import me.goldze.mvvmhabit.base.BaseActivity;

import unnamed.ActivitySettingBinding;
import unnamed.VipUtils;

public class SettingActivity extends BaseActivity<ActivitySettingBinding, SettingViewModel> {



    /**
     * Membership is asked of VipUtils on each call; this class keeps no flag of its own.
     */
    private void initVipStatus() {
        if (VipUtils.isVip(this)) {
            setVipView();
        } else {
            setNotVipView();
        }
    }


    //用户不是会员
    private void setNotVipView() {
        // A non-member sees the tip and arrow and can tap the row, while the status view is
        // hidden.
        binding.vipEntryView.setClickable(true);
        binding.vipStatusView.setVisibility(View.GONE);
        binding.vipTipView.setVisibility(View.VISIBLE);
        binding.vipArrowView.setVisibility(View.VISIBLE);
    }

    //用户是会员
    private void setVipView() {
        // A member sees the status view instead, and the row stops taking taps.
        binding.vipEntryView.setClickable(false);
        binding.vipStatusView.setVisibility(View.VISIBLE);
        binding.vipTipView.setVisibility(View.GONE);
        binding.vipArrowView.setVisibility(View.GONE);
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        //使用DataBinding不需要在setContentView(id),这里只需要返回id即可
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_setting;
    }




    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.vipEntryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check is repeated here, so a member who still reaches the handler opens no
                // offer screen.
                if (VipUtils.isVip(SettingActivity.this)) {
                    return;
                }
                // The rate offer comes first, then the subscription offer; the common offer opens
                // only when neither VipUtils check holds.
                if (VipUtils.needShowRateVipActivity()) {
                    // On success the row switches to the member look without reloading the screen.
                    // On back nothing changes, so the row stays tappable.
                    RateVipActivity.startActivity(SettingActivity.this, new RateVipActivity.VipResultListener() {
                        @Override
                        public void onGetVipSuccess() {
                            //成为会员
                            setVipView();
                        }

                        @Override
                        public void onBack() {
                            //什么也不用做
                        }
                    });
                } else if (VipUtils.needShowSubsRote()) {
                    CommonSubsVipActivity.startActivity(SettingActivity.this, new CommonSubsVipActivity.VipResultListener() {
                        @Override
                        public void onGetVipSuccess() {
                            //成为会员
                            setVipView();
                        }

                        @Override
                        public void onBack() {
                            //什么也不用做
                        }
                    });
                } else {

                    //跳转到 CommonVipActivity
                    CommonVipActivity.startActivity(SettingActivity.this, new CommonVipActivity.VipResultListener() {
                        @Override
                        public void onGetVipSuccess() {
                            //成为会员
                            setVipView();
                        }

                        @Override
                        public void onBack() {
                            //什么也不用做
                        }
                    });
                }

            }
        });
        // After the listener, which would make the entry clickable again.
        initVipStatus();

    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
