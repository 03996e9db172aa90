/*
 * Runs a one-time server check of the user's acquisition channel type and stores any override.
 * getInstance builds a single shared checker around the application context and the channel
 * preferences. checkBuychannel reads a done flag, posts the device's Android ID to the server and,
 * in the async callback, rewrites the stored channel's second user type unless the server answers
 * 800. The done flag is written at the end of every callback, so the request is sent once per
 * install whether or not it succeeded.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import okhttp3.Response;

import org.json.JSONObject;

import com.ab.libstatic.util.DeviceUtils;
import com.tensor.buychannel.BuychannelUtils;
import com.tensor.buychannel.ChannelManager;
import com.tensor.buychannel.bean.Buychannel;

public class BuychannelChecker {

    /**
     * Created lazily by getInstance and shared across all callers.
     */
    private static BuychannelChecker instance;
    private final Context appContext;
    private SharedPreferences preferences;

    private BuychannelChecker(Context context) {
        appContext = context;
        preferences = ChannelManager.getInstance(appContext).getSharedPreferences(appContext);
    }

    public static BuychannelChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (BuychannelChecker.class) {
                if (instance == null) {
                    // The application context is kept rather than the caller's context, so the
                    // singleton does not hold on to a short-lived component.
                    instance = new BuychannelChecker(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 校验玩家渠道
     */
    public void checkBuychannel() {
        // Once any earlier callback has written this flag, no further request is made.
        boolean checked = preferences.getBoolean("check_server_buy", false);
        if (checked) {
            return;
        }

        JSONObject parma = new JSONObject();

        // If the ID lookup throws, the request still goes out with an empty JSON object.
        try {
            String android_id = DeviceUtils.getAndroidId(appContext);
            parma.put("user_id", android_id);

            Logger.i("buychannel", "用户的user_id:" + android_id);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        // The result arrives through the callback below; nothing after this call waits for it.
        HttpClient.request("/fixUserType", parma,
                new HttpCallbacks.ResponseCallback<String>() {
                    @Override
                    public void onRequestFinish(Response response, String body, Exception error) {
                        Logger.i("buychannel", "response body:" + body);
                        Logger.i("buychannel", "exception:" + error);
                        try {
                            // A null or non-JSON body, or a body without user_type, throws here
                            // and is swallowed, leaving the stored channel unchanged.
                            JSONObject json = new JSONObject(body);
                            int user_type = json.getInt("user_type");
                            Logger.i("buychannel", "服务器返回userType:" + user_type);
                            // 800 keeps the local channel; any other value, for example 3, is
                            // stored as the string "3".
                            if (user_type != 800) {
                                Buychannel channel = BuychannelUtils.getBuychannel(appContext);
                                channel.setSecondUserType("" + user_type);
                                // commit writes synchronously, so the log line below reads back
                                // the value just saved.
                                preferences.edit().putString("buychannel_set", channel.toJsonStr())
                                        .commit();
                                Logger.i("buychannel", "服务器覆盖后新的userType:" +
                                        BuychannelUtils.getBuychannel(appContext).getSecondUserType
                                                ());
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Runs after success and after failure alike, so a failed check is not
                        // retried.
                        preferences.edit().putBoolean("check_server_buy", true).commit();
                    }
                });
    }

}
