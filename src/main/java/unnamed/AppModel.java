package unnamed;

/**
 * The model the app's view models are typed by; the screens keep their data in the view models
 * and in preferences, so it holds nothing.
 */
public class AppModel {
}
