/*
 * Binds the main screen of the lie detector to MainActivityBinding. mapBindings fills an array
 * from the root and the two id-tagged views, and the private constructor passes the buttons to the
 * superclass by index. No view has an expression, so executeBindings only clears the flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ag.module_liedetector.BR;
import com.ag.module_liedetector.R;
import com.ag.module_liedetector.ui.main.MainViewModel;

public class MainActivityBindingImpl extends MainActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view carries an expression: all but the root are found by id.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is left for the root, so closeButton takes slot 1 and startButton slot 2.
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.startButton, 2);
    }

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the size of the array: the root plus the two buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] goes first because the superclass takes closeButton before startButton; if
        // the order were swapped, the casts would fail.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.Button) bindings[2]
        );
        setRootTag(root);
        // The field initializer runs before this line, so invalidateAll replaces the all-ones
        // value with 0x2 and then schedules a rebind.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true only for BR.viewModel; a value that is not a MainViewModel throws
        // ClassCastException here.
        if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MainViewModel ViewModel) {
        // Stores the model without marking anything dirty, because no view reads from it.
        this.viewModel = ViewModel;
    }

// dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no view values to set, so binding amounts to clearing the flags.
            mDirtyFlags = 0;
        }
    }
}
