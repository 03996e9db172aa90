/*
 * Data binding for the quiz result layout. Its 15 id-tagged views and the root are gathered by
 * ViewDataBinding.mapBindings into a 16-slot array. Each slot, cast to its view type, goes to the
 * QuizsResultBinding constructor in slot order. A dirty-flag word set by invalidateAll and cleared
 * by executeBindings is the only rebind state; no view is ever written, and the view model is only
 * stored.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.luckly.module_quizs.R;
import com.luckly.module_quizs.ui.result.QuizsResultViewModel;

public class QuizsResultBindingImpl extends QuizsResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view id its slot in the mapped array; the root fills slot 0, so the ids use 1 to
     * 15.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view carries an expression: all but the root are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.scoreLayout, 2);
        sViewsWithIds.put(R.id.shareLayout, 3);
        sViewsWithIds.put(R.id.middleGuideline, 4);
        sViewsWithIds.put(R.id.contentGuideline, 5);
        sViewsWithIds.put(R.id.shareGuideline, 6);
        sViewsWithIds.put(R.id.shareImage, 7);
        sViewsWithIds.put(R.id.starImage, 8);
        sViewsWithIds.put(R.id.starAnimImage, 9);
        sViewsWithIds.put(R.id.scoreTitleText, 10);
        sViewsWithIds.put(R.id.titleText, 11);
        sViewsWithIds.put(R.id.scoreText, 12);
        sViewsWithIds.put(R.id.descriptionText, 13);
        sViewsWithIds.put(R.id.subTitleText, 14);
        sViewsWithIds.put(R.id.bottomText, 15);
    }

    public QuizsResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 slots hold the root plus the 15 mapped views; adding an id with a higher slot needs
        // this count raised to match.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private QuizsResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means nothing observable is watched; each cast must match the
        // view's type in the layout or ClassCastException is thrown.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        );
        // Attaches this binding to the root so it can be looked up from the view.
        setRootTag(root);
        // The mDirtyFlags initializer has run by now, so its all-ones value becomes 0x2 here and a
        // first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized with hasPendingBindings and executeBindings, which share the flag word.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings sets the flags back to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Variable id 1 is the view model.
        if (1 == variableId) {
            // Throws ClassCastException if the value is not a QuizsResultViewModel.
            setViewModel((QuizsResultViewModel) variable);
            return true;
        }
        // False signals that this layout declares no variable with that id.
        return false;
    }

    @Override
    public void setViewModel(QuizsResultViewModel ViewModel) {
        // Stores only; no dirty bit or rebind follows, since no view reads the view model.
        this.viewModel = ViewModel;
    }

// dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all a rebind does here; no view changes.
            mDirtyFlags = 0;
        }
    }
}
