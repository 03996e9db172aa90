/*
 * Holds the aging screen's seek bar, three text buttons and two image views as final references
 * fixed once by the constructor, plus a view model that stays null until a subclass's setViewModel
 * stores it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.inface.ui.oldify.OldifyViewModel;

/**
 * Views of the aging result screen; ActivityOldifyBinding maps them from activity_oldify.
 */
public abstract class OldifyBinding extends ViewDataBinding {

  @NonNull
  public final SeekBar ageSeekBar;
  @NonNull
  public final TextView backButton;
  @NonNull
  public final TextView compareButton;
  @NonNull
  public final ImageView loadingView;
  @NonNull
  public final ImageView resultImage;
  @NonNull
  public final TextView saveButton;

  /**
   * Null until setViewModel runs; unlike the views, it can be replaced later.
   */
  @Nullable
  protected OldifyViewModel viewModel;

  /**
   * localFieldCount goes straight to ViewDataBinding as the number of observable fields the
   * subclass tracks.
   */
  protected OldifyBinding(Object bindingComponent, View root, int localFieldCount,
      SeekBar ageSeekBar, TextView backButton, TextView compareButton, ImageView loadingView,
      ImageView resultImage, TextView saveButton) {
    super(bindingComponent, root, localFieldCount);
    this.ageSeekBar = ageSeekBar;
    this.backButton = backButton;
    this.compareButton = compareButton;
    this.loadingView = loadingView;
    this.resultImage = resultImage;
    this.saveButton = saveButton;
  }

  /**
   * Each subclass decides whether storing a new view model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable OldifyViewModel viewModel);
}
