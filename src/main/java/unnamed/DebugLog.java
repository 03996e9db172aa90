package unnamed;

import android.util.Log;

/**
 * Debug logging that init(false) turns off; errors are always logged.
 */
public class DebugLog {
    private static boolean enabled = true;

    public static void init(boolean enable) {
        enabled = enable;
    }

    public static void d(String msg) {
        d("DebugLog", msg);
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
