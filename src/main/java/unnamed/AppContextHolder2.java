package unnamed;

import android.content.Context;

/**
 * The application context together with the AppsFlyer conversion data of this install.
 */
public class AppContextHolder2 {
    private final Context context;
    private final AppflyerUserBase.AppflyerConversionDataBean conversionData;

    public AppContextHolder2(Context context, AppflyerUserBase.AppflyerConversionDataBean conversionData) {
        this.context = context.getApplicationContext();
        this.conversionData = conversionData;
    }

    public Context getContext() {
        return context;
    }

    public AppflyerUserBase.AppflyerConversionDataBean getConversionData() {
        return conversionData;
    }
}
