/*
 * Binds the oldify screen's views and wires its save control to the view model's save command. The
 * constructor maps the layout into a seven-slot array, hands the views to the superclass and marks
 * all bindings dirty. setViewModel sets a dirty bit and asks for a rebind, and executeBindings
 * then takes and clears the bits under the lock on this and rewires the save control.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.inface.ui.oldify.OldifyViewModel;
import com.face.secret.faceapp.R;

/**
 * Data binding for activity_oldify: the save control is bound to OldifyViewModel.saveCommand.
 */
public class ActivityOldifyBinding extends OldifyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root and slot 1 the bound save control; views found only by id take 2 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ageSeekBar, 2);
    sViewsWithIds.put(R.id.backButton, 3);
    sViewsWithIds.put(R.id.compareButton, 4);
    sViewsWithIds.put(R.id.loadingView, 5);
    sViewsWithIds.put(R.id.resultImage, 6);
  }

  // Dirty Flag  (use 1 bit to track if a field changed)
  private long pendingFlags = -1;

  public ActivityOldifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 7 sizes the array for slots 0 to 6, where 6 is the highest slot given in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
            sIncludes, sViewsWithIds));
  }
  private ActivityOldifyBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order must match the superclass constructor: the views found by id (slots 2 to
    // 6) come first and the bound save control in slot 1 comes last.
    super(bindingComponent, root, 0
        , (android.widget.SeekBar) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[1]
        );
    this.saveButton.setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Replaces the starting -1 with the full-rebind bit, so the first executeBindings wires the
    // save control even if no view model is ever set.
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
    // Any other id returns false and leaves the binding unchanged. A non-null value of another
    // type throws ClassCastException at the cast.
    if (1 == variableId) {
      setViewModel((OldifyViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OldifyViewModel ViewModel) {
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
    BindingCommand viewModelSaveCommand = null;
    OldifyViewModel viewModel = this.viewModel;

    // Example: after setViewModel alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
    // command is read again. A null view model hands the save control a null command.
    if ((dirtyFlags & 0x3L) != 0) {

        if (viewModel != null) {
          // read viewModel.saveCommand
          viewModelSaveCommand = viewModel.saveCommand;
        }
      ViewAdapter.onClickCommand(this.saveButton, viewModelSaveCommand, false);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
