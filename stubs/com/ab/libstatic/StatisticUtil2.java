// Stand-in for the maker's statistics library com.ab.libstatic (not served by any registry): a
// plain statistics service that logs each event instead of uploading it.
package com.ab.libstatic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class StatisticUtil2 {
    private static final String TAG = "StatisticUtil2";
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        Log.i(TAG, "init " + appContext.getPackageName());
    }

    /**
     * Logs one event: its operation code followed by its fields (entrance, tab, remark, position).
     */
    public static void submitEvent(Context context, String operation, String... fields) {
        Log.i(TAG, "event " + operation + " [" + TextUtils.join("|", fields) + "]");
    }
}
