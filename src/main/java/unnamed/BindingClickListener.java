package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener of the view binding classes: a click within the same main-thread pass as the
 * one before is dropped.
 */
public abstract class BindingClickListener extends DebouncingOnClickListener {
}
