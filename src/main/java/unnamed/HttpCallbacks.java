package unnamed;

import okhttp3.Response;

public class HttpCallbacks {

    /**
     * Told once a request ends: the response and its body, or the error that stopped it.
     */
    public interface ResponseCallback<T> {
        void onRequestFinish(Response response, T body, Exception error);
    }
}
