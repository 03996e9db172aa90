/*
 * Shows a full-width, dimmed retention dialog over the subscription page and ties its close, pay
 * and dismiss paths to the host activity. Once the view is loaded, the subtitle text is chosen
 * from a stored flag, but only when the host is a FirstVipActivity. The pay button likewise hands
 * the purchase to that activity's buyVipProduct. Any dismissal, whether from the close button or
 * elsewhere, finishes the host activity, so closing the dialog also leaves the page.
 */
package com.dalroria.vip.view.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalroria.vip.R;
import com.dalroria.vip.base.BaseDialogFragment;
import com.dalroria.vip.view.activity.FirstVipActivity;

import unnamed.SharedPrefsHelper;

public class SubscribeRetainDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_auto_extends)
    TextView mAutoExtendsText;

    /**
     * show SubscribeRetainDialogFragment
     */
    public static SubscribeRetainDialogFragment showRetain(FragmentManager manager) {
        SubscribeRetainDialogFragment dialogFragment = new SubscribeRetainDialogFragment();
        dialogFragment.show(manager);
        return dialogFragment;
    }

    @Override
    public int getGravity() {
        return super.getGravity();
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    /**
     * Touches outside the dialog do not cancel it, so it closes only through dismiss, such as from
     * the close button.
     */
    @Override
    public boolean getCancelOnTouchOutSide() {
        return false;
    }

    @Override
    public int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.SubRetainAnim;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_subscribe_retain;
    }

    @Override
    public void viewIsLoaded(View view) {
        super.viewIsLoaded(view);
        if (getActivity() instanceof FirstVipActivity) {
            // The flag defaults to false when it was never stored, which selects the m7 text; a
            // stored true selects m71.
            Boolean isOurPushHaved = SharedPrefsHelper.get(getActivity(), "KEY_IS_GET_PUSH_VIP", false);
            if (isOurPushHaved) {
                mAutoExtendsText.setText(R.string.m71);
            } else {
                mAutoExtendsText.setText(R.string.m7);
            }
        }
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.btn_pay)
    public void onPayClick() {
        // With any other host the pay click does nothing.
        if (getActivity() instanceof FirstVipActivity) {
            ((FirstVipActivity) getActivity()).buyVipProduct();
        }
    }


    /**
     * Finishing the host here means every dismissal, including the close button, also closes the
     * activity behind the dialog; the null check covers a fragment already detached from its
     * activity.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity context = getActivity();
        if (null != context) {
            context.finish();
        }
    }
}
