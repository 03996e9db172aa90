// Stand-in for the maker's library com.ab.libstatic (not served by any registry): debug log.
package com.ab.libstatic.util;

import android.util.Log;

public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
