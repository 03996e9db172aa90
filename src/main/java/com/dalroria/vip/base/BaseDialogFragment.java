/*
 * Inflates the subclass's layout, binds its views with ButterKnife and hands the root to
 * viewIsLoaded; in onStart it applies the gravity, dim amount, width, animation and
 * cancel-on-outside values from getters a subclass may override. The unbinder is released in
 * onDestroyView, matching the view's lifetime rather than the fragment's.
 */
package com.dalroria.vip.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A dialog of the VIP pages: its layout bound with ButterKnife, its window placed and sized by the
 * getters a subclass overrides.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public int getGravity() {
        return Gravity.CENTER;
    }

    public float getDimAmount() {
        return 0.6f;
    }

    public boolean getCancelOnTouchOutSide() {
        return true;
    }

    public int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public int getAnimationStyle() {
        // 0 means no custom window animation.
        return 0;
    }

    public void viewIsLoaded(View view) {
    }

    public void show(FragmentManager manager) {
        // The simple class name serves as the fragment tag, so each dialog type gets its own tag.
        show(manager, getClass().getSimpleName());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        viewIsLoaded(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(getCancelOnTouchOutSide());
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = getGravity();
        params.dimAmount = getDimAmount();
        // Only the width is set; the height stays what the window already has.
        params.width = getWidth();
        params.windowAnimations = getAnimationStyle();
        // The changed attributes take effect only once passed back through setAttributes.
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
