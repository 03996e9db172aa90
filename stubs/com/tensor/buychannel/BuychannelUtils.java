// Stand-in for the maker's buy-channel library com.tensor.buychannel (not served by any registry):
// reads the stored buy channel.
package com.tensor.buychannel;

import android.content.Context;

import com.tensor.buychannel.bean.Buychannel;

public class BuychannelUtils {
    private static final String KEY_BUYCHANNEL = "buychannel_set";

    public static Buychannel getBuychannel(Context context) {
        String json = ChannelManager.getInstance(context).getSharedPreferences(context)
                .getString(KEY_BUYCHANNEL, null);
        return Buychannel.fromJsonStr(json);
    }
}
