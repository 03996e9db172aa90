// Stand-in for the maker's library com.ab.libstatic (not served by any registry): debug log that
// joins its message parts.
package com.ab.libstatic.util;

import android.text.TextUtils;
import android.util.Log;

public class LibLog {
    public static void d(String tag, String... msgs) {
        Log.d(tag, TextUtils.join(" ", msgs));
    }
}
