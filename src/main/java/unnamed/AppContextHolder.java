package unnamed;

import android.content.Context;

/**
 * The AppsFlyer conversion data of this install, as the user types read it.
 */
public class AppContextHolder {
    private final AppflyerUserBase.AppflyerConversionDataBean conversionData;

    public AppContextHolder(Context context, AppflyerUserBase.AppflyerConversionDataBean conversionData) {
        this.conversionData = conversionData;
    }

    public AppflyerUserBase.AppflyerConversionDataBean getConversionData() {
        return conversionData;
    }
}
