/*
 * Holds the first unlock screen's seek bar, skip and VIP buttons, and unlock image. A generated
 * subclass supplies the views to this constructor and puts the screen's view model in through
 * setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brimevik.face.filter.inface.ui.firstUnlock.FirstUnlockViewModel;

/**
 * Views of the first unlock screen; ActivityFirstUnlockBinding maps them from activity_first_unlock.
 */
public abstract class FirstUnlockBinding extends ViewDataBinding {

  @NonNull
  public final SeekBar seekBar;
  @NonNull
  public final TextView skipButton;
  @NonNull
  public final ImageView unlockImage;
  @NonNull
  public final TextView vipButton;

  /**
   * Null until setViewModel is called on the subclass.
   */
  @Nullable
  protected FirstUnlockViewModel viewModel;

  /**
   * localFieldCount goes to ViewDataBinding unchanged; the four views are stored just as they are
   * given.
   */
  protected FirstUnlockBinding(Object bindingComponent, View root, int localFieldCount,
      SeekBar seekBar, TextView skipButton, ImageView unlockImage, TextView vipButton) {
    super(bindingComponent, root, localFieldCount);
    this.seekBar = seekBar;
    this.skipButton = skipButton;
    this.unlockImage = unlockImage;
    this.vipButton = vipButton;
  }

  public abstract void setViewModel(@Nullable FirstUnlockViewModel viewModel);
}
