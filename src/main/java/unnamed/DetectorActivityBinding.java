/*
 * Data binding base for the lie_activity_detector layout. The protected constructor receives the
 * layout's views from a subclass. It keeps eight of them (back, avatar, close, left and right
 * images, heart-beat view, timer text and pulsator layout) in public final fields for callers. The
 * inflate and bind factories pass this layout id to ViewDataBinding and return this type, while
 * the view model is held in a protected field written through the abstract setViewModel.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ag.module_liedetector.R;
import com.ag.module_liedetector.ui.customize.HeartBeatView;
import com.ag.module_liedetector.ui.customize.PulsatorOvalLayout;
import com.ag.module_liedetector.ui.detector.DetectorViewModel;

public abstract class DetectorActivityBinding extends ViewDataBinding {

    /**
     * Public final references let callers reach these views directly; they are fixed in the
     * constructor and cannot be replaced later.
     */
    public final ImageView backImage;

    public final HeartBeatView heartBeatView;

    public final AppCompatImageView avatarImage;

    public final ImageView closeImage;

    public final ImageView leftImage;

    public final ImageView rightImage;

    public final TextView timerText;

    public final PulsatorOvalLayout pulsatorLayout;

    /**
     * No code here assigns it, so getViewModel returns null until the subclass or package code
     * sets it.
     */
    protected DetectorViewModel viewModel;

    protected DetectorActivityBinding(Object bindingComponent, View root, int localFieldCount, ImageView backImage,
                                      RelativeLayout bottomLayout, HeartBeatView heartBeatView, AppCompatImageView avatarImage,
                                      LinearLayout bubbleLayout, ImageView closeImage, ImageView leftImage,
                                      ImageView rightImage, ConstraintLayout rootLayout, TextView timerText,
                                      PulsatorOvalLayout pulsatorLayout, AppCompatTextView titleText) {
        // Java requires the super call first; each final view field is then assigned exactly once.
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.heartBeatView = heartBeatView;
        this.avatarImage = avatarImage;
        this.closeImage = closeImage;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.timerText = timerText;
        this.pulsatorLayout = pulsatorLayout;
    }

    public abstract void setViewModel(DetectorViewModel viewModel);

    public DetectorViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Uses DataBindingUtil's default component so callers need not supply one.
     */
    public static DetectorActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetectorActivityBinding inflate(LayoutInflater inflater, Object component) {
        // The null parent and false attach flag return a binding whose root is not attached to any
        // view group.
        return ViewDataBinding.<DetectorActivityBinding>inflateInternal(inflater, R.layout.lie_activity_detector, null, false, component);
    }

    /**
     * The same layout id is used; the parent only affects layout parameters and, when
     * attachToParent is true, where the root is added.
     */
    public static DetectorActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetectorActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
                                                  Object component) {
        return ViewDataBinding.<DetectorActivityBinding>inflateInternal(inflater, R.layout.lie_activity_detector, parent, attachToParent, component);
    }

    /**
     * Binds a view that is already inflated instead of creating a new one.
     */
    public static DetectorActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetectorActivityBinding bind(View view, Object component) {
        // The cast holds only when the view was inflated from lie_activity_detector, so the
        // library builds this binding type for it.
        return (DetectorActivityBinding) ViewDataBinding.bind(component, view, R.layout.lie_activity_detector);
    }

}
