/*
 * Declares the push offer screen's view fields, which subclasses fill through the constructor. Of
 * the many views the constructor receives, it stores only the two buttons and the two countdown
 * text views. It also exposes both buttons a second time under the shake names, so code that
 * shakes views needs no extra lookup.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.inface.fcm.ui.FcmRecViewModel;

/**
 * Binding of activity_fcm_rec (push offer screen); FcmRecItemBinding is its concrete class. The
 * two buttons are also the views FcmRecActivity shakes.
 */
public abstract class BaseBinding extends ViewDataBinding {

    public final ImageButton closeButton;
    public final ImageButton subscribeButton;
    public final ImageButton firstShakeView;
    public final ImageButton secondShakeView;
    public final TextView minuteTextView;
    public final TextView secondTextView;

    /**
     * Subclasses assign this through their setViewModel implementation.
     */
    protected FcmRecViewModel viewModel;

    protected BaseBinding(Object bindingComponent, View root, int localFieldCount, ImageButton closeButton,
                          ImageButton subscribeButton, ImageView imageView, ImageView imageView3, ImageView imageView4,
                          ImageView imageView5, ImageView imageView6, ImageView ivLabal, TextView minuteTextView,
                          TextView secondTextView, TextView textView12, TextView textView5, TextView textView7,
                          TextView textView9, TextView tvDelete) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.subscribeButton = subscribeButton;
        // The first shake target is the subscribe button and the second is the close button. Both
        // alias the same objects as the fields above.
        this.firstShakeView = subscribeButton;
        this.secondShakeView = closeButton;
        this.minuteTextView = minuteTextView;
        this.secondTextView = secondTextView;
    }

    public abstract void setViewModel(FcmRecViewModel viewModel);
}
