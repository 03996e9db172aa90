/*
 * Binds the capture layout to a CaptureViewModel using dirty bits: two ObservableInt fields of the
 * model set the visibility of the take-photo and edit control groups, and the model's commands are
 * attached to seven buttons. Setting the model, or a change in either observable, sets bits in
 * pendingFlags and requests a rebind; executeBindings then takes and clears the bits under the
 * lock and refreshes only the parts whose bits are set. The five views with ids are public fields,
 * the nine found by binding tags private.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.inface.ui.capture.CaptureViewModel;
import com.brimevik.face.filter.inface.ui.customize.MainFaceBgView;
import com.face.secret.faceapp.R;
import com.otaliastudios.cameraview.CameraView;

/**
 * Data binding for activity_capture: the camera, the picture being edited, the face frame and the
 * take-photo and edit controls, driven by CaptureViewModel.
 */
public class ActivityCaptureBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each view id its slot in the array mapBindings returns.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 0 to 9 are the root, the two control sets and their seven buttons.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cameraView, 10);
    sViewsWithIds.put(R.id.previewImage, 11);
    sViewsWithIds.put(R.id.faceLineView, 12);
    sViewsWithIds.put(R.id.frameView, 13);
    sViewsWithIds.put(R.id.controlsView, 14);
  }

  @NonNull
  public final CameraView cameraView;
  @NonNull
  public final FrameLayout controlsView;
  @NonNull
  public final MainFaceBgView faceLineView;
  @NonNull
  public final View frameView;
  @NonNull
  public final ImageView previewImage;

  // views
  @NonNull
  private final View takePhotoLayout;
  @NonNull
  private final View settingsButton;
  @NonNull
  private final View albumButton;
  @NonNull
  private final View takePhotoButton;
  @NonNull
  private final View toggleFacingButton;
  @NonNull
  private final View editLayout;
  @NonNull
  private final View backButton;
  @NonNull
  private final View rotateButton;
  @NonNull
  private final View confirmButton;

  @Nullable
  private CaptureViewModel viewModel;

  // Dirty Flag  (use 1 bit to track if a field changed)
  private long pendingFlags = -1;

  /**
   * mapBindings walks the inflated tree once and returns 15 slots, which the private constructor
   * unpacks into fields.
   */
  public ActivityCaptureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15,
            sIncludes, sViewsWithIds));
  }
  private ActivityCaptureBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 observable fields: local id 0 is takePhotoVisibility, 1 is editVisibility.
    super(bindingComponent, root, 2);
    this.cameraView = (CameraView) bindings[10];
    this.previewImage = (ImageView) bindings[11];
    this.faceLineView = (MainFaceBgView) bindings[12];
    this.frameView = (View) bindings[13];
    this.controlsView = (FrameLayout) bindings[14];
    this.takePhotoLayout = (View) bindings[1];
    this.settingsButton = (View) bindings[2];
    this.albumButton = (View) bindings[3];
    this.takePhotoButton = (View) bindings[4];
    this.toggleFacingButton = (View) bindings[5];
    this.editLayout = (View) bindings[6];
    this.backButton = (View) bindings[7];
    this.rotateButton = (View) bindings[8];
    this.confirmButton = (View) bindings[9];
    // Clears the tags of the root (slot 0) and the bound views.
    for (int i = 0; i < 10; i++) {
      ((View) bindings[i]).setTag(null);
    }
    // Tags the root with this binding so it can be found again from the view.
    setRootTag(root);
    // Marks everything dirty and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 alone suffices, because every mask in executeBindings includes it.
        pendingFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit still awaits executeBindings.
        if (pendingFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 is accepted; for any other id the method returns false and leaves the
    // binding unchanged.
    if (1 == variableId) {
      setViewModel((CaptureViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable CaptureViewModel ViewModel) {
    viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 makes the next pass reread both observables and reattach all seven commands.
      pendingFlags |= 0x4L;
    }
    // Tells listeners of this binding that property 1 changed, then schedules the rebind.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Nullable
  public CaptureViewModel getViewModel() {
    return viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // ObservableInt.set() notifies with fieldId 0; local id 0 sets flag 0x1, local id 1 flag 0x2.
    if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
      synchronized(this) {
          // Example: a change to editVisibility, local id 1, sets 1 << 1 = 0x2, so only the edit
          // group's visibility is refreshed; returning true makes the base class schedule that
          // rebind.
          pendingFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under the lock means a change arriving during this pass sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.pendingFlags;
      this.pendingFlags = 0;
    }
    ObservableInt viewModelTakePhotoVisibility = null;
    ObservableInt viewModelEditVisibility = null;
    int viewModelTakePhotoVisibilityGet = 0;
    int viewModelEditVisibilityGet = 0;
    CaptureViewModel viewModel = this.viewModel;

    // 0xd is 0x1 (takePhotoVisibility) plus 0x4 (viewModel) plus 0x8 (all).
    if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
          viewModelTakePhotoVisibility = viewModel.takePhotoVisibility;
        }
        // updateRegistration moves the listener for local id 0 to the current observable, or drops
        // it when model or field is null, so later set() calls reach onFieldChange.
        updateRegistration(0, viewModelTakePhotoVisibility);
        if (viewModelTakePhotoVisibility != null) {
          // A null model or field leaves visibility 0, which is View.VISIBLE.
          viewModelTakePhotoVisibilityGet = viewModelTakePhotoVisibility.get();
        }
        this.takePhotoLayout.setVisibility(viewModelTakePhotoVisibilityGet);
    }
    // 0xe is 0x2 (editVisibility) plus 0x4 plus 0x8.
    if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
          viewModelEditVisibility = viewModel.editVisibility;
        }
        // Same re-registration for local id 1, the edit group's observable.
        updateRegistration(1, viewModelEditVisibility);
        if (viewModelEditVisibility != null) {
          viewModelEditVisibilityGet = viewModelEditVisibility.get();
        }
        this.editLayout.setVisibility(viewModelEditVisibilityGet);
    }
    // 0xc: the commands change only when the model is replaced.
    if ((dirtyFlags & 0xcL) != 0) {
      // With no model every button receives a null command.
      ViewAdapter.onClickCommand(this.settingsButton, viewModel == null ? null : viewModel.settingsCommand, false);
      ViewAdapter.onClickCommand(this.albumButton, viewModel == null ? null : viewModel.albumCommand, false);
      ViewAdapter.onClickCommand(this.takePhotoButton, viewModel == null ? null : viewModel.takePhotoCommand, false);
      ViewAdapter.onClickCommand(this.toggleFacingButton, viewModel == null ? null : viewModel.toggleFacingCommand, false);
      ViewAdapter.onClickCommand(this.backButton, viewModel == null ? null : viewModel.takePhotoModeCommand, false);
      ViewAdapter.onClickCommand(this.rotateButton, viewModel == null ? null : viewModel.rotateCommand, false);
      ViewAdapter.onClickCommand(this.confirmButton, viewModel == null ? null : viewModel.confirmCommand, false);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.takePhotoVisibility
      flag 1 (0x2L): viewModel.editVisibility
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
