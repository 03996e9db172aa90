// Stand-in for the maker's library com.ab.libstatic (not served by any registry): main-thread posting.
package com.ab.libstatic.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    public static void postOnUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
