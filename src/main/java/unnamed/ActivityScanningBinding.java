package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.inface.ui.scanning.ScanningViewModel;
import com.face.secret.faceapp.R;

/**
 * Data binding for the scanning screen: the face photo, two rings, the scan line and the status
 * text, with the close control bound to ScanningViewModel.finishAction.
 */
public class ActivityScanningBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root and slot 1 the bound close control; views found only by id take 2 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.faceImage, 2);
    sViewsWithIds.put(R.id.ringView1, 3);
    sViewsWithIds.put(R.id.ringView2, 4);
    sViewsWithIds.put(R.id.scanLine, 5);
    sViewsWithIds.put(R.id.statusText, 6);
  }

  @NonNull
  public final ImageView faceImage;
  @NonNull
  public final ImageView ringView1;
  @NonNull
  public final ImageView ringView2;
  @NonNull
  public final View scanLine;
  @NonNull
  public final TextView statusText;
  @NonNull
  private final TextView closeButton;
  @NonNull
  private final FrameLayout rootLayout;

  @Nullable
  protected ScanningViewModel viewModel;

  // Dirty Flag  (use 1 bit to track if a field changed)
  private long pendingFlags = -1;

  public ActivityScanningBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
            sIncludes, sViewsWithIds));
  }
  private ActivityScanningBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No observable fields are tracked.
    super(bindingComponent, root, 0);
    this.faceImage = (ImageView) bindings[2];
    this.ringView1 = (ImageView) bindings[3];
    this.ringView2 = (ImageView) bindings[4];
    this.scanLine = (View) bindings[5];
    this.statusText = (TextView) bindings[6];
    this.closeButton = (TextView) bindings[1];
    this.closeButton.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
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
      setViewModel((ScanningViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ScanningViewModel ViewModel) {
    viewModel = ViewModel;
    synchronized(this) {
      pendingFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.pendingFlags;
      this.pendingFlags = 0;
    }
    BindingCommand viewModelFinishAction = null;
    ScanningViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x3L) != 0) {

        if (viewModel != null) {
          // read viewModel.finishAction
          viewModelFinishAction = viewModel.finishAction;
        }
      ViewAdapter.onClickCommand(this.closeButton, viewModelFinishAction, false);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
