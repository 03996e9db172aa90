/*
 * Posts a JSON object to a path on the buy-channel server and hands the outcome to a callback.
 * OkHttp runs the call asynchronously and invokes the callback on its own thread. The callback is
 * given the response, the body text and an error: on a network failure only the error is set, and
 * on an HTTP error status both the body and an error are set.
 */
package unnamed;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts JSON to the buy-channel server; the callback hears the answer on OkHttp's thread.
 */
public class HttpClient {
    private static final String BASE_URL = "https://buychannel.example";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One shared client, so every request uses the same connection pool.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();

    public static void request(String path, JSONObject json, final HttpCallbacks.ResponseCallback<String> callback) {
        Request request = new Request.Builder()
                .url(RetrofitClient.standIn(BASE_URL + path))
                .post(RequestBody.create(JSON, json.toString()))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onRequestFinish(null, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                // try-with-resources closes the body once it has been read into a string.
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody.string();
                } catch (IOException e) {
                    // A failed read passes the response with a null body, and the return keeps the
                    // callback from being called a second time below.
                    callback.onRequestFinish(response, null, e);
                    return;
                }
                // The body is passed even when the status is not 2xx; for example a 404 delivers
                // its body together with IOException("HTTP 404").
                callback.onRequestFinish(response, body,
                        response.isSuccessful() ? null : new IOException("HTTP " + response.code()));
            }
        });
    }
}
