/*
 * Binds the unlock layout by looking up its ten views by id into an eleven-slot array and passing
 * slots 1 to 10, cast to their types, to ActivityUnLockBinding. The root in slot 0 is not passed
 * on. With no expressions and no dirty flags, every rebind method is empty or constant, and the
 * view model is only stored.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.inface.ui.unLock.UnLockViewModel;
import com.face.secret.faceapp.R;

/**
 * Binding of activity_un_lock. The layout has no binding expressions: every view is found by id.
 */
public class UnlockBinding extends ActivityUnLockBinding {

    /**
     * Gives each view id its slot in the mapped array; slot 0 is the root, so the ids use 1 to 10.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ad_button, 1);
        sViewsWithIds.put(R.id.ad_count_layout, 2);
        sViewsWithIds.put(R.id.ad_layout, 3);
        sViewsWithIds.put(R.id.ad_loading_layout, 4);
        sViewsWithIds.put(R.id.ad_native_layout, 5);
        sViewsWithIds.put(R.id.back_image, 6);
        sViewsWithIds.put(R.id.buy_button, 7);
        sViewsWithIds.put(R.id.premium_button, 8);
        sViewsWithIds.put(R.id.remain_text, 9);
        sViewsWithIds.put(R.id.tips_text, 10);
    }

    public UnlockBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots hold the root plus the ten mapped views; null means the layout has no included
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private UnlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is skipped here; a cast that disagrees with the layout's view type
        // throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
        );
        ((View) bindings[0]).setTag(null);
        // With the root's plain tag cleared, attaches this binding to the root so it can be found
        // from the view.
        setRootTag(root);
    }

    /**
     * Empty: there are no dirty flags to set and no rebind to request.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No binding work is ever pending, so this is constant.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is the view model; nothing in the layout reads it.
        if (1 == variableId) {
            // Throws ClassCastException if the value is not an UnLockViewModel.
            setViewModel((UnLockViewModel) variable);
            return true;
        }
        // False tells the caller this layout has no variable with that id.
        return false;
    }

    @Override
    public void setViewModel(UnLockViewModel viewModel) {
        // Stores the reference only; nothing is redrawn.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change can need a rebind.
        return false;
    }

    /**
     * Empty because no view has a value to write.
     */
    @Override
    protected void executeBindings() {
    }
}
