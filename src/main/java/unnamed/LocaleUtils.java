package unnamed;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

/**
 * The country of the locale the app's resources are shown in.
 */
public class LocaleUtils {
    public static String getCountry(Context context) {
        return ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0).getCountry();
    }
}
