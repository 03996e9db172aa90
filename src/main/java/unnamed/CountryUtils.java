/*
 * Finds a country code for the device by trying the SIM's country, then the network's, and finally
 * the locale's through LocaleUtils.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The user's country: the SIM's country, else the network's, else the locale's.
 */
public class CountryUtils {
    public static String getCountry(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service, or with both codes empty, the locale's country is used.
        if (tm != null) {
            if (!TextUtils.isEmpty(tm.getSimCountryIso())) {
                return tm.getSimCountryIso();
            }
            if (!TextUtils.isEmpty(tm.getNetworkCountryIso())) {
                return tm.getNetworkCountryIso();
            }
        }
        return LocaleUtils.getCountry(context);
    }
}
