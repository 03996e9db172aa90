package androidx.databinding;

/**
 * The component interface an Android build generates in the app for binding adapters; this app's
 * adapters are static, so it declares none.
 */
public interface DataBindingComponent {
}
