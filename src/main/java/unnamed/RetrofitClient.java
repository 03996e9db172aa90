package unnamed;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the app's APIs: Gson bodies, RxJava2 calls.
 */
public class RetrofitClient {
    /**
     * The setting that points the app's requests at this machine's stand-in servers: a system
     * property of comma-separated host=address:port entries, e.g.
     * -Dfaceapp.standin=api.example=127.0.0.1:8080. Unset, every address stays as the code names it.
     */
    public static final String STAND_IN = "faceapp.standin";

    private static final RetrofitClient INSTANCE = new RetrofitClient();
    private final OkHttpClient client = new OkHttpClient();

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    public Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(standIn(baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The url with its scheme, host and port replaced by the stand-in's address when the setting
     * names the url's host; else the url unchanged.
     */
    public static String standIn(String url) {
        String setting = System.getProperty(STAND_IN);
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (setting == null || httpUrl == null) {
            return url;
        }
        for (String entry : setting.split(",")) {
            String[] hostAndAddress = entry.trim().split("=", 2);
            if (hostAndAddress.length == 2 && hostAndAddress[0].equalsIgnoreCase(httpUrl.host())) {
                HttpUrl local = HttpUrl.get("http://" + hostAndAddress[1]);
                return httpUrl.newBuilder().scheme("http").host(local.host()).port(local.port())
                        .build().toString();
            }
        }
        return url;
    }
}
