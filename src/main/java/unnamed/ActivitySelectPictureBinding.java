/*
 * Declares the typed fields through which the select-picture screen reaches its layout's views,
 * plus the view model slot that a concrete subclass fills. Three views are stored under two names
 * each, so code using either name gets the same object. Subclasses supply the views through the
 * constructor and implement setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.inface.ui.customize.FreeImageView;
import com.brimevik.face.filter.inface.ui.customize.MainFaceBgView;
import com.brimevik.face.filter.inface.ui.selectPicture.SelectPictureViewModel;

public abstract class ActivitySelectPictureBinding extends ViewDataBinding {

    public final MainFaceBgView bgView;
    public final ConstraintLayout rootLayout;
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final Guideline guidelineTop;
    public final ImageView ivClose;
    public final ImageView ivConfirm;
    public final ImageView ivConfirmFrame;
    public final ImageView ivRotate;
    public final FreeImageView ivSelectPicture;
    public final TextView tvAgingTitle;
    public final TextView tvConfirmTip;
    // The names SelectPictureActivity uses for the same views.
    public final MainFaceBgView faceLineView;
    /**
     * The field is set in the constructor to the same object as ivConfirmFrame, as are
     * faceLineView to bgView and selectImageView to ivSelectPicture.
     */
    public final ImageView frameView;
    public final FreeImageView selectImageView;

    /**
     * Only subclasses assign this. Until one does, getViewModel returns null.
     */
    protected SelectPictureViewModel mViewModel;

    protected ActivitySelectPictureBinding(Object bindingComponent, View root, int localFieldCount,
                                           MainFaceBgView bgView, ConstraintLayout rootLayout, Guideline guidelineLeft,
                                           Guideline guidelineRight, Guideline guidelineTop, ImageView ivClose,
                                           ImageView ivConfirm, ImageView ivConfirmFrame, ImageView ivRotate,
                                           FreeImageView ivSelectPicture, TextView tvAgingTitle, TextView tvConfirmTip) {
        super(bindingComponent, root, localFieldCount);
        // The chained assignment stores the argument first in the alias and then in the primary
        // field. Each final field is still written exactly once.
        this.bgView = faceLineView = bgView;
        this.rootLayout = rootLayout;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.ivClose = ivClose;
        this.ivConfirm = ivConfirm;
        this.ivConfirmFrame = frameView = ivConfirmFrame;
        this.ivRotate = ivRotate;
        this.ivSelectPicture = selectImageView = ivSelectPicture;
        this.tvAgingTitle = tvAgingTitle;
        this.tvConfirmTip = tvConfirmTip;
    }

    /**
     * Implementations are expected to store the value in mViewModel, which is what getViewModel
     * reads.
     */
    public abstract void setViewModel(SelectPictureViewModel viewModel);

    public SelectPictureViewModel getViewModel() {
        return mViewModel;
    }
}
