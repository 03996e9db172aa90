/*
 * Shows short or long toasts through the application instance, so no activity is needed; calls
 * must come from a thread with a Looper, normally main.
 */
package unnamed;

import android.widget.Toast;

import me.goldze.mvvmhabit.base.BaseApplication;

/**
 * Toasts over the application context.
 */
public class ToastUtils {
    public static void showShort(CharSequence message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_LONG).show();
    }
}
