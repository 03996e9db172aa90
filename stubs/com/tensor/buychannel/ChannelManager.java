// Stand-in for the maker's buy-channel library com.tensor.buychannel (not served by any registry):
// owns the preferences the buy channel is kept in.
package com.tensor.buychannel;

import android.content.Context;
import android.content.SharedPreferences;

public class ChannelManager {
    private static final String PREFS_NAME = "buychannel";
    private static ChannelManager instance;

    public static synchronized ChannelManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }

    public SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
