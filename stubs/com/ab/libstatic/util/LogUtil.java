// Stand-in for the maker's library com.ab.libstatic (not served by any registry): info log.
package com.ab.libstatic.util;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
