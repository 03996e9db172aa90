package unnamed;

import android.content.Context;

/**
 * Starts the app's background features once the core is up.
 */
public class FeatureInitializer {
    public static void init(Context context) {
        BuychannelChecker.getInstance(context).checkBuychannel();
    }
}
