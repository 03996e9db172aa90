package unnamed;

import android.content.Context;

import com.ab.libstatic.util.AppUtils;

/**
 * Installed package info.
 */
public class PackageUtils {
    /**
     * The versionCode of the package, or -1 when it is not installed.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        return AppUtils.getAppVersionCode(context, packageName);
    }
}
