/*
 * Data binding for a countdown item whose two text views show a view model's minute and second
 * strings and whose two buttons run its commands. Observable changes and view model swaps set bits
 * in pendingFlags and request a rebind. executeBindings then takes the flags and refreshes only
 * the views whose inputs changed. Bit 3 is set by invalidateAll, and because every mask includes
 * it, a full invalidate refreshes all views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brimevik.face.filter.inface.fcm.ui.FcmRecViewModel;
import com.face.secret.faceapp.R;

public class FcmRecItemBinding extends BaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Untagged views are placed in binding slots 5 to 15; slots 0 to 4 are the root and the tagged
    // views.
    sViewsWithIds.put(R.id.imageView, 5);
    sViewsWithIds.put(R.id.iv_labal, 6);
    sViewsWithIds.put(R.id.textView5, 7);
    sViewsWithIds.put(R.id.imageView3, 8);
    sViewsWithIds.put(R.id.imageView4, 9);
    sViewsWithIds.put(R.id.textView7, 10);
    sViewsWithIds.put(R.id.tv_delete, 11);
    sViewsWithIds.put(R.id.textView9, 12);
    sViewsWithIds.put(R.id.imageView5, 13);
    sViewsWithIds.put(R.id.imageView6, 14);
    sViewsWithIds.put(R.id.textView12, 15);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // Dirty Flag  (use 1 bit to track if a field changed)
  private long pendingFlags = -1;

  public FcmRecItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the number of slots, 0 to 15, that mapBindings fills.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16,
            sIncludes, sViewsWithIds));
  }
  private FcmRecItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 local observable fields are tracked, slot 0 for secondText and slot 1 for minuteText,
    // matching onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        );
    // Tags that data binding used to find these views are cleared once the views are bound.
    this.subscribeButton.setTag(null);
    this.closeButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.minuteTextView.setTag(null);
    this.secondTextView.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with only the full-refresh bit and schedules the first binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR, so any narrower pending bits are replaced by the full-refresh bit,
        // which every mask covers.
        pendingFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (pendingFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the view model variable id; any other id is rejected and reported as not set.
    if (1 == variableId) {
      setViewModel((FcmRecViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FcmRecViewModel ViewModel) {
    viewModel = ViewModel;
    synchronized(this) {
      // Bit 2 marks a new view model, and every mask includes it, so all views are refreshed.
      pendingFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration slot given to updateRegistration in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSecondText((ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelMinuteText((ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSecondText(ObservableField<java.lang.String> ViewModelSecondText, int fieldId) {
    // fieldId 0 means the whole observable changed its value, so secondText is marked dirty (bit
    // 0).
    if (fieldId == 0) {
      synchronized(this) {
          pendingFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMinuteText(ObservableField<java.lang.String> ViewModelMinuteText, int fieldId) {
    // The same rule as for secondText, but it marks bit 1 for minuteText.
    if (fieldId == 0) {
      synchronized(this) {
          pendingFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and cleared under the lock, so a change that arrives while binding runs
      // sets new bits and triggers another pass.
      dirtyFlags = this.pendingFlags;
      this.pendingFlags = 0;
    }
    java.lang.String viewModelSecondTextGet = null;
    BindingCommand viewModelCloseCommand = null;
    BindingCommand viewModelSubscribeCommand = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelSecondText = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelMinuteText = null;
    com.brimevik.face.filter.inface.fcm.ui.FcmRecViewModel viewModel = this.viewModel;
    java.lang.String viewModelMinuteTextGet = null;

    // 0xd covers bits 0, 2 and 3, meaning a secondText change, a new view model or a full
    // invalidate; a minuteText-only change (0x2) skips this.
    if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.secondText
          viewModelSecondText = viewModel.secondText;
        }
        // Re-subscribes slot 0 to the current observable, or drops the subscription when the view
        // model or its field is null.
        updateRegistration(0, viewModelSecondText);


        if (viewModelSecondText != null) {
          // read viewModel.secondText.get()
          viewModelSecondTextGet = viewModelSecondText.get();
        }
    }
    // 0xc covers only bits 2 and 3, because the commands are plain fields and change only with the
    // view model.
    if ((dirtyFlags & 0xcL) != 0) {

        if (viewModel != null) {
          // read viewModel.closeCommand
          viewModelCloseCommand = viewModel.closeCommand;
          // read viewModel.subscribeCommand
          viewModelSubscribeCommand = viewModel.subscribeCommand;
        }
    }
    // 0xe covers bits 1, 2 and 3 for minuteText, mirroring the secondText block.
    if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read viewModel.minuteText
          viewModelMinuteText = viewModel.minuteText;
        }
        // Slot 1 is watched so that later minuteText changes arrive through
        // onChangeViewModelMinuteText.
        updateRegistration(1, viewModelMinuteText);


        if (viewModelMinuteText != null) {
          // read viewModel.minuteText.get()
          viewModelMinuteTextGet = viewModelMinuteText.get();
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // With a null view model both commands are null and are passed on as null.
      ViewAdapter.onClickCommand(this.subscribeButton, viewModelSubscribeCommand, false);
      ViewAdapter.onClickCommand(this.closeButton, viewModelCloseCommand, false);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // A null view model or field leaves the value null, which is what the view is given.
      TextViewBindingAdapter.setText(this.minuteTextView, viewModelMinuteTextGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      TextViewBindingAdapter.setText(this.secondTextView, viewModelSecondTextGet);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.secondText
      flag 1 (0x2L): viewModel.minuteText
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
