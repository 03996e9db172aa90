/*
 * Reports whether a network is available, as mvvmhabit's NetworkUtil decides it.
 */
package unnamed;

import android.content.Context;

import me.goldze.mvvmhabit.http.NetworkUtil;

public class NetUtils {

    public static boolean isConnect(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
