/*
 * Data binding base for the activity_un_lock layout. Every static inflate and bind factory ends in
 * ViewDataBinding, which builds or wraps that layout's view tree and returns it as this type. The
 * view model sits in a protected field: getViewModel reads it, and the abstract setViewModel must
 * be supplied by a subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.inface.ui.unLock.UnLockViewModel;
import com.face.secret.faceapp.R;

public abstract class ActivityUnLockBinding extends ViewDataBinding {

    /**
     * Nothing in this class assigns this field, so getViewModel returns null until something does.
     */
    protected UnLockViewModel viewModel;

    protected ActivityUnLockBinding(Object bindingComponent, View root, int localFieldCount, Button adButton,
                                    ConstraintLayout adCountLayout, ConstraintLayout adLayout, FrameLayout adLoadingLayout,
                                    FrameLayout adNativeLayout, ImageView backImage, TextView buyButton, TextView premiumButton,
                                    TextView remainText, TextView tipsText) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(UnLockViewModel viewModel);

    public UnLockViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Convenience overload that passes DataBindingUtil's default component, so callers never
     * supply one.
     */
    public static ActivityUnLockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUnLockBinding inflate(LayoutInflater inflater, Object component) {
        // There is no parent and attachToParent is false, so the returned binding's root is a
        // detached view tree.
        return ViewDataBinding.<ActivityUnLockBinding>inflateInternal(inflater, R.layout.activity_un_lock, null, false, component);
    }

    public static ActivityUnLockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUnLockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
                                                Object component) {
        // When attachToParent is true, LayoutInflater adds the inflated root to parent before the
        // binding is returned.
        return ViewDataBinding.<ActivityUnLockBinding>inflateInternal(inflater, R.layout.activity_un_lock, parent, attachToParent, component);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one.
     */
    public static ActivityUnLockBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUnLockBinding bind(View view, Object component) {
        // The cast depends on the view coming from activity_un_lock, so the library creates this
        // binding type for it.
        return (ActivityUnLockBinding) ViewDataBinding.bind(component, view, R.layout.activity_un_lock);
    }

}
