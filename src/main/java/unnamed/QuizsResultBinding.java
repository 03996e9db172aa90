/*
 * Data binding base for the quizs_activity_quizs_result layout. The protected constructor receives
 * the layout's views from a subclass. It keeps eight of them in public final fields: the root,
 * content, score and share layouts, the star image, and the title, score and description texts.
 * The inflate and bind factories pass this layout id to ViewDataBinding and cast the result to
 * this type, while the view model lives in a protected field that the abstract setViewModel is
 * meant to fill.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.luckly.module_quizs.R;
import com.luckly.module_quizs.ui.result.QuizsResultViewModel;

public abstract class QuizsResultBinding extends ViewDataBinding {

    /**
     * Each public final view reference is set once in the constructor, so callers can read it but
     * never replace it.
     */
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout scoreLayout;

    public final ConstraintLayout shareLayout;

    public final AppCompatImageView starImage;

    public final AppCompatTextView titleText;

    public final AppCompatTextView scoreText;
    public final AppCompatTextView descriptionText;


    /**
     * Nothing in this class writes it, so getViewModel returns null until something assigns it.
     */
    protected QuizsResultViewModel viewModel;

    /**
     * The guidelines, the share, star-animation images and several texts are parameters only; of
     * all these views, only the eight fields below are reachable afterwards.
     */
    protected QuizsResultBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout,
                                      ConstraintLayout contentLayout, ConstraintLayout scoreLayout, ConstraintLayout shareLayout,
                                      Guideline middleGuideline,
                                      Guideline contentGuideline, Guideline shareGuideline,
                                      AppCompatImageView shareImage, AppCompatImageView starImage,
                                      AppCompatImageView starAnimImage, AppCompatTextView scoreTitleText,
                                      AppCompatTextView titleText, AppCompatTextView scoreText,
                                      AppCompatTextView descriptionText, AppCompatTextView subTitleText,
                                      AppCompatTextView bottomText) {
        // Java requires the super call before the field assignments; the base class records the
        // root view and component.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.scoreLayout = scoreLayout;
        this.shareLayout = shareLayout;
        this.starImage = starImage;
        this.titleText = titleText;
        this.scoreText = scoreText;
        this.descriptionText = descriptionText;
    }

    public abstract void setViewModel(QuizsResultViewModel viewModel);

    public QuizsResultViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Uses DataBindingUtil's default component so callers need not supply one.
     */
    public static QuizsResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuizsResultBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attachToParent false, the root comes back detached, ready to be
        // set as content or added elsewhere.
        return ViewDataBinding.<QuizsResultBinding>inflateInternal(inflater, R.layout.quizs_activity_quizs_result, null, false, component);
    }

    public static QuizsResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Same pattern as the single-argument overload: the default component fills the last
        // argument.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuizsResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
                                                  Object component) {
        // When attachToParent is true, LayoutInflater adds the inflated root to parent before the
        // binding is returned.
        return ViewDataBinding.<QuizsResultBinding>inflateInternal(inflater, R.layout.quizs_activity_quizs_result, parent, attachToParent, component);
    }

    public static QuizsResultBinding bind(View view) {
        // Binds an existing view instead of inflating, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuizsResultBinding bind(View view, Object component) {
        // The cast depends on the view coming from quizs_activity_quizs_result, so the library
        // creates this binding type for it.
        return (QuizsResultBinding) ViewDataBinding.bind(component, view, R.layout.quizs_activity_quizs_result);
    }

}
