/*
 * Binds the settings screen. Five entries each run one command taken from the view model, and the
 * back and VIP views are only exposed as fields. The public constructor maps the layout into an
 * eleven-slot array and the private one casts each slot into its field. The constructor,
 * setViewModel and invalidateAll each set bits in pendingFlags under the lock on this and ask for
 * a rebind. executeBindings takes and clears those bits under the same lock. Then, if the
 * view-model bit or the full-rebind bit was set, it hands each of the five entries its command, or
 * null when there is no view model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.inface.ui.setting.SettingViewModel;
import com.face.secret.faceapp.R;

/**
 * Data binding for activity_setting: the five entries run the view model's commands; the back and
 * VIP views are found by id for SettingActivity.
 */
public class ActivitySettingBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 0 to 5 are the root and the five bound entries; the views found by id follow.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_view, 6);
    sViewsWithIds.put(R.id.vip_entry_view, 7);
    sViewsWithIds.put(R.id.vip_status_view, 8);
    sViewsWithIds.put(R.id.vip_tip_view, 9);
    sViewsWithIds.put(R.id.vip_arrow_view, 10);
  }

  @NonNull
  public final TextView backView;
  @NonNull
  public final LinearLayout vipEntryView;
  @NonNull
  public final TextView vipStatusView;
  @NonNull
  public final TextView vipTipView;
  @NonNull
  public final TextView vipArrowView;
  @NonNull
  public final TextView feedbackView;
  @NonNull
  public final TextView docView;
  @NonNull
  public final TextView lieDetectorView;
  @NonNull
  public final TextView quizView;
  @NonNull
  public final TextView protraitView;
  @NonNull
  private final LinearLayout rootLayout;

  @Nullable
  private SettingViewModel viewModel;

  // Dirty Flag  (use 1 bit to track if a field changed)
  private long pendingFlags = -1;

  public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 11 covers slots 0 to 10, where 10 is the highest slot given in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
            sIncludes, sViewsWithIds));
  }

  private ActivitySettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slot numbers here must match the static map and the layout's tags. If two are swapped, the
    // cast throws ClassCastException or the wrong view gets a command.
    this.rootLayout = (LinearLayout) bindings[0];
    this.feedbackView = (TextView) bindings[1];
    this.docView = (TextView) bindings[2];
    this.lieDetectorView = (TextView) bindings[3];
    this.quizView = (TextView) bindings[4];
    this.protraitView = (TextView) bindings[5];
    this.backView = (TextView) bindings[6];
    this.vipEntryView = (LinearLayout) bindings[7];
    this.vipStatusView = (TextView) bindings[8];
    this.vipTipView = (TextView) bindings[9];
    this.vipArrowView = (TextView) bindings[10];
    // Clears the tags that the layout assigned for view mapping.
    this.rootLayout.setTag(null);
    // Only slots 0 to 5 have their tags cleared. The views in slots 6 to 10 are located through
    // sViewsWithIds.
    this.feedbackView.setTag(null);
    this.docView.setTag(null);
    this.lieDetectorView.setTag(null);
    this.quizView.setTag(null);
    this.protraitView.setTag(null);
    setRootTag(root);
    // Overwrites the starting -1 with 0x2, so the first rebind hands all five entries their
    // commands even when setViewModel is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        pendingFlags = 0x2L;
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
    // 1 is the viewModel variable id.
    if (1 == variableId) {
      // Other ids return false without touching the binding. A value of the wrong type throws
      // ClassCastException at this cast.
      setViewModel((SettingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Callers may pass null. The next executeBindings then gives every entry a null command.
   */
  public void setViewModel(@Nullable SettingViewModel ViewModel) {
    viewModel = ViewModel;
    synchronized(this) {
      pendingFlags |= 0x1L;
    }
    // Notifies property listeners of id 1 before scheduling the rebind that applies the new
    // commands.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.pendingFlags;
      this.pendingFlags = 0;
    }
    BindingCommand viewModelFeedbackCommand = null;
    BindingCommand viewModelDocCommand = null;
    BindingCommand viewModelLieDetectorCommand = null;
    BindingCommand viewModelQuizCommand = null;
    BindingCommand viewModelProtraitCommand = null;
    SettingViewModel viewModel = this.viewModel;

    // 0x3 is a new view model (0x1) or a full rebind (0x2).
    if ((dirtyFlags & 0x3L) != 0) {

        // Example: setViewModel(null) leaves the flags at 0x1, so this block still runs, all five
        // locals stay null and each entry receives null.
        if (viewModel != null) {
          // read the click commands of viewModel
          viewModelFeedbackCommand = viewModel.feedbackCommand;
          viewModelDocCommand = viewModel.docCommand;
          viewModelLieDetectorCommand = viewModel.lieDetectorCommand;
          viewModelQuizCommand = viewModel.quizCommand;
          viewModelProtraitCommand = viewModel.protraitCommand;
        }

      // All five calls run on every qualifying pass. An entry whose command is unchanged is handed
      // the same command again.
      ViewAdapter.onClickCommand(this.feedbackView, viewModelFeedbackCommand, false);
      ViewAdapter.onClickCommand(this.docView, viewModelDocCommand, false);
      ViewAdapter.onClickCommand(this.lieDetectorView, viewModelLieDetectorCommand, false);
      ViewAdapter.onClickCommand(this.quizView, viewModelQuizCommand, false);
      ViewAdapter.onClickCommand(this.protraitView, viewModelProtraitCommand, false);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
