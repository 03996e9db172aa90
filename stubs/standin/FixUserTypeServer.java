// Stand-in for the buy-channel server's /fixUserType service (the host behind unnamed.HttpClient,
// which can't be reached here): a small HTTP server on loopback that answers the user type it keeps
// for the posted user_id, 800 (no change) when it keeps none.
package standin;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FixUserTypeServer extends LoopbackServer {
    private final Map<String, Integer> userTypes = new ConcurrentHashMap<>();

    public void putUserType(String userId, int userType) {
        userTypes.put(userId, userType);
    }

    public FixUserTypeServer start() throws IOException {
        create().createContext("/fixUserType", this::answer);
        server.start();
        return this;
    }

    private void answer(HttpExchange exchange) throws IOException {
        int code = 200;
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String body;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new IllegalArgumentException("POST only");
            }
            Integer userType = userTypes.get(new JSONObject(request).optString("user_id"));
            body = "{\"user_type\":" + (userType == null ? 800 : userType) + "}";
        } catch (Exception e) {
            code = 400;
            body = "{\"error\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
        }
        reply(exchange, code, body, exchange.getRequestURI().getPath() + " " + request + " -> " + code + " " + body);
    }
}
