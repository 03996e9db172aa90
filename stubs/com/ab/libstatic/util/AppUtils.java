// Stand-in for the maker's library com.ab.libstatic (not served by any registry): app package info.
package com.ab.libstatic.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    /**
     * The versionCode of the installed package, or -1 when it is not installed.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
