/*
 * Binds the lie detector screen's layout to DetectorActivityBinding. mapBindings reads the root
 * and eleven id-tagged views into an array, and the private constructor passes each one to the
 * superclass by index. No view has an expression, so executeBindings only clears the dirty flags
 * that invalidateAll sets.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ag.module_liedetector.BR;
import com.ag.module_liedetector.R;
import com.ag.module_liedetector.ui.detector.DetectorViewModel;

public class DetectorActivityBindingImpl extends DetectorActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        // No view carries an expression: all but the root are found by id.
        sViewsWithIds = new SparseIntArray();
        // The value is the view's slot in the bindings array, and slot 0 is left for the root; for
        // example heartBeatView lands in bindings[3], which the constructor casts to
        // HeartBeatView.
        sViewsWithIds.put(R.id.backImage, 1);
        sViewsWithIds.put(R.id.bottomLayout, 2);
        sViewsWithIds.put(R.id.heartBeatView, 3);
        sViewsWithIds.put(R.id.avatarImage, 4);
        sViewsWithIds.put(R.id.bubbleLayout, 5);
        sViewsWithIds.put(R.id.closeImage, 6);
        sViewsWithIds.put(R.id.leftImage, 7);
        sViewsWithIds.put(R.id.rightImage, 8);
        sViewsWithIds.put(R.id.timerText, 9);
        sViewsWithIds.put(R.id.pulsatorLayout, 10);
        sViewsWithIds.put(R.id.titleText, 11);
    }

    public DetectorActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the array: the root plus the eleven views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DetectorActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, since nothing in the layout is watched; the
        // argument order must match the superclass constructor, which puts the root
        // ConstraintLayout (bindings[0]) between rightImage and timerText.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.ag.module_liedetector.ui.customize.HeartBeatView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[9]
                , (com.ag.module_liedetector.ui.customize.PulsatorOvalLayout) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        );
        setRootTag(root);
        // The field initializer has already run by the time this line is reached, so invalidateAll
        // replaces the all-ones value with 0x2 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings sets the flags back to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only the viewModel variable is known, and it returns false for any other id; a value
        // that is not a DetectorViewModel throws ClassCastException here.
        if (BR.viewModel == variableId) {
            setViewModel((DetectorViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DetectorViewModel ViewModel) {
        // Only stores the model; it sets no flag and asks for no rebind, since no view reads from
        // it.
        this.viewModel = ViewModel;
    }

// dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding step: there are no view values to set.
            mDirtyFlags = 0;
        }
    }
}
