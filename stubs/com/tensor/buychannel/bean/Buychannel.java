// Stand-in for the maker's buy-channel library com.tensor.buychannel (not served by any registry):
// the stored buy channel of this install, kept as JSON.
package com.tensor.buychannel.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Buychannel {
    private static final String KEY_SECOND_USER_TYPE = "second_user_type";
    private String secondUserType;

    public static Buychannel fromJsonStr(String json) {
        Buychannel channel = new Buychannel();
        if (json != null) {
            try {
                channel.secondUserType = new JSONObject(json).optString(KEY_SECOND_USER_TYPE, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return channel;
    }

    public String getSecondUserType() {
        return secondUserType;
    }

    public void setSecondUserType(String secondUserType) {
        this.secondUserType = secondUserType;
    }

    public String toJsonStr() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_SECOND_USER_TYPE, secondUserType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
