/*
 * Data binding for the portrait scan layout. The constructor has ViewDataBinding.mapBindings
 * collect the root and 18 id-tagged views into a 19-slot array. It then passes each slot, cast to
 * its view type, to the ProtraitScanBinding constructor. One dirty-flag word tracks pending work:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it without touching any
 * view. The view model is only stored.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.luckly.module_protrait.R;
import com.luckly.module_protrait.ui.scan.ProtraitScanViewModel;

public class ProtraitScanBindingImpl extends ProtraitScanBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * the ids take 1 to 18.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view carries an expression: all but the root (container) are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.bottomBar, 2);
        sViewsWithIds.put(R.id.topBarStart, 3);
        sViewsWithIds.put(R.id.topBarEnd, 4);
        sViewsWithIds.put(R.id.topBarTop, 5);
        sViewsWithIds.put(R.id.topBarBottom, 6);
        sViewsWithIds.put(R.id.topBarCenter, 7);
        sViewsWithIds.put(R.id.avatarView, 8);
        sViewsWithIds.put(R.id.backButton, 9);
        sViewsWithIds.put(R.id.settingsButton, 10);
        sViewsWithIds.put(R.id.cameraButton, 11);
        sViewsWithIds.put(R.id.titleText, 12);
        sViewsWithIds.put(R.id.subtitleText, 13);
        sViewsWithIds.put(R.id.hintText, 14);
        sViewsWithIds.put(R.id.statusText, 15);
        sViewsWithIds.put(R.id.resultText, 16);
        sViewsWithIds.put(R.id.countText, 17);
        sViewsWithIds.put(R.id.brightnessText, 18);
    }

    public ProtraitScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 is the array size, the root plus the 18 mapped views; a slot number above 18 would
        // need this count raised too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ProtraitScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable is tracked; argument order must match the superclass
        // constructor, and a cast that disagrees with the layout's view type throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (com.ab.libbase.view.customize.CircleImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        );
        // Ties this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x2 and a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this because hasPendingBindings and executeBindings read and reset the same
        // flags, possibly from other threads.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending, so this stays true from invalidateAll until executeBindings
            // resets the flags to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Variable id 1 is the view model.
        if (1 == variableId) {
            // A value of any other type throws ClassCastException here.
            setViewModel((ProtraitScanViewModel) variable);
            return true;
        }
        // False tells the caller this layout has no variable with that id.
        return false;
    }

    @Override
    public void setViewModel(ProtraitScanViewModel ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested, since no view
        // reads it.
        this.viewModel = ViewModel;
    }

// dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; no view is written.
            mDirtyFlags = 0;
        }
    }
}
