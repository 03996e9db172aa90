package unnamed;

/**
 * The name SelectPictureBinding calls the click binding by; ViewAdapter holds it.
 */
public class BindingAdapters extends ViewAdapter {
}
