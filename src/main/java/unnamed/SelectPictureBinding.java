/*
 * Data binding for the select-picture screen. It maps the layout's views into the base binding,
 * then on each rebind pushes the view model's frameVisibility to three views and its confirm,
 * rotate and close commands to three image views. Bits in mDirtyFlags record what changed: 0x1 for
 * frameVisibility's value, 0x2 for a new view model, and 0x4 for a full invalidate. Setters and
 * the field-change callback set bits, and executeBindings takes and clears them under the lock,
 * then updates only the views those bits affect.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.inface.ui.selectPicture.SelectPictureViewModel;
import com.face.secret.faceapp.R;

public class SelectPictureBinding extends ActivitySelectPictureBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have ids but no binding expressions to their index in the bindings array;
     * the 12 slots cover these five plus indices 0 to 6.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_select_picture, 7);
        sViewsWithIds.put(R.id.tv_aging_title, 8);
        sViewsWithIds.put(R.id.guidelineLeft, 9);
        sViewsWithIds.put(R.id.guidelineTop, 10);
        sViewsWithIds.put(R.id.guidelineRight, 11);
    }

    public SelectPictureBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SelectPictureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of tracked observable fields: local field 0, frameVisibility.
        super(bindingComponent, root, 1
                , (com.brimevik.face.filter.inface.ui.customize.MainFaceBgView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[11]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (com.brimevik.face.filter.inface.ui.customize.FreeImageView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
        );
        // Tags used while mapping the views are cleared once the views have been handed to the
        // base binding.
        this.bgView.setTag(null);
        this.rootLayout.setTag(null);
        this.ivConfirm.setTag(null);
        this.ivConfirmFrame.setTag(null);
        this.ivRotate.setTag(null);
        this.ivClose.setTag(null);
        this.tvConfirmTip.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x4, which falls in both masks, so the first executeBindings
        // writes every bound view.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the view model, is accepted; any other id returns false and changes
        // nothing.
        if (1 == variableId) {
            setViewModel((SelectPictureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SelectPictureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 also falls in mask 0x7, so frameVisibility is reread as well, since a new
            // view model may hold a different observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

// dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is frameVisibility, registered by updateRegistration(0, ...).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFrameVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFrameVisibility(ObservableInt ViewModelFrameVisibility, int fieldId) {
        // Field id 0 sets only bit 0x1, so a visibility change rebinds the three visibility views
        // and leaves the click commands untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewModelFrameVisibility = null;
        BindingCommand viewModelRotateCommand = null;
        // With no view model or no observable, this stays 0, which is View.VISIBLE.
        int viewModelFrameVisibilityGet = 0;
        com.brimevik.face.filter.inface.ui.selectPicture.SelectPictureViewModel viewModel = mViewModel;
        BindingCommand viewModelConfirmCommand = null;
        BindingCommand viewModelCloseCommand = null;

        // Mask 0x7 catches any change, because visibility depends on the observable's value, the
        // view model, or a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.frameVisibility
                    viewModelFrameVisibility = viewModel.frameVisibility;
                }
                // Registering on every pass moves the listener from the previous observable to the
                // current one, or drops it when the observable is null.
                updateRegistration(0, viewModelFrameVisibility);


                if (viewModelFrameVisibility != null) {
                    // read viewModel.frameVisibility.get()
                    viewModelFrameVisibilityGet = viewModelFrameVisibility.get();
                }
        }
        // Commands depend only on the view model itself (0x2) or a full rebind (0x4), not on
        // frameVisibility.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read the click commands of viewModel
                    viewModelConfirmCommand = viewModel.confirmCommand;
                    viewModelRotateCommand = viewModel.rotateCommand;
                    viewModelCloseCommand = viewModel.closeCommand;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The int from frameVisibility is used directly as a visibility constant.
            this.bgView.setVisibility(viewModelFrameVisibilityGet);
            this.ivConfirmFrame.setVisibility(viewModelFrameVisibilityGet);
            this.tvConfirmTip.setVisibility(viewModelFrameVisibilityGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewAdapter.onClickCommand(this.ivConfirm, viewModelConfirmCommand, false);
            ViewAdapter.onClickCommand(this.ivRotate, viewModelRotateCommand, false);
            ViewAdapter.onClickCommand(this.ivClose, viewModelCloseCommand, false);
        }
    }
}
