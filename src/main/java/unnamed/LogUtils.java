package unnamed;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
