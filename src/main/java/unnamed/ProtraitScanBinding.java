/*
 * Abstract data binding for the portrait scan screen layout, holding view references and a scan
 * view model. The constructor receives every view in the layout from the data binding runtime but
 * keeps only ten as public fields. The static inflate and bind overloads all resolve to the
 * protrait_activity_protrait_scan layout. Overloads without a component pass DataBindingUtil's
 * default component. setViewModel is left to the concrete subclass, and getViewModel returns the
 * stored value.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ab.libbase.view.customize.CircleImageView;
import com.luckly.module_protrait.R;
import com.luckly.module_protrait.ui.scan.ProtraitScanViewModel;

public abstract class ProtraitScanBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView cameraButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView countText;

  /**
   * Set by the subclass's setViewModel; getViewModel reads it directly.
   */
  protected ProtraitScanViewModel viewModel;

  protected ProtraitScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ConstraintLayout topBar, ConstraintLayout bottomBar, Guideline topBarStart,
      Guideline topBarEnd, Guideline topBarTop, Guideline topBarBottom, Guideline topBarCenter,
      CircleImageView avatarView, AppCompatImageView backButton, AppCompatImageView settingsButton,
      AppCompatImageView cameraButton, TextView titleText, TextView subtitleText, TextView hintText,
      TextView statusText, TextView resultText, TextView countText,
      AppCompatTextView brightnessText) {
    // _localFieldCount is the number of observable slots the concrete binding will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.avatarView = avatarView;
    this.backButton = backButton;
    this.cameraButton = cameraButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.statusText = statusText;
    this.resultText = resultText;
    this.countText = countText;
  }

  public abstract void setViewModel(@Nullable ProtraitScanViewModel viewModel);

  @Nullable
  public ProtraitScanViewModel getViewModel() {
    return viewModel;
  }

  public static ProtraitScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProtraitScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated into root, or only for its layout params when attachToRoot is false,
    // and the matching binding is created.
    return ViewDataBinding.<ProtraitScanBinding>inflateInternal(inflater, R.layout.protrait_activity_protrait_scan, root, attachToRoot, component);
  }

  public static ProtraitScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProtraitScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root view is still detached.
    return ViewDataBinding.<ProtraitScanBinding>inflateInternal(inflater, R.layout.protrait_activity_protrait_scan, null, false, component);
  }

  public static ProtraitScanBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProtraitScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's layout is resolved as protrait_activity_protrait_scan, and the binding is cast to
    // this type.
    return (ProtraitScanBinding)bind(component, view, R.layout.protrait_activity_protrait_scan);
  }
}
