/*
 * Base class of the lie detector's main screen binding: it holds the start and close buttons and
 * the MainViewModel that the subclass sets.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ag.module_liedetector.ui.main.MainViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {

    public final Button startButton;

    public final ImageView closeButton;

    protected MainViewModel viewModel;

    /**
     * The parameters are closeButton first and then startButton, the reverse of the field order,
     * and subclasses pass them in that order.
     */
    protected MainActivityBinding(Object bindingComponent, View root, int localFieldCount, ImageView closeButton,
                                  Button startButton) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.startButton = startButton;
    }

    public abstract void setViewModel(MainViewModel viewModel);

    public MainViewModel getViewModel() {
        // Null until a subclass's setViewModel stores a model.
        return this.viewModel;
    }
}
