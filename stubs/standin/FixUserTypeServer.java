// Stand-in for the buy-channel server's /fixUserType service (the host behind unnamed.HttpClient,
// which can't be reached here): a small HTTP server on loopback that answers the user type it keeps
// for the posted user_id, 800 (no change) when it keeps none.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FixUserTypeServer {
    private final Map<String, Integer> userTypes = new ConcurrentHashMap<>();
    /** Each request answered, as "path request -> answer". */
    public final List<String> exchanges = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public void putUserType(String userId, int userType) {
        userTypes.put(userId, userType);
    }

    public FixUserTypeServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/fixUserType", this::answer);
        server.start();
        return this;
    }

    /** The address:port to put in RetrofitClient's setting for the host buychannel.example. */
    public String address() {
        return server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        int code = 200;
        String request = readAll(exchange.getRequestBody());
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
        exchanges.add(exchange.getRequestURI().getPath() + " " + request + " -> " + code + " " + body);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
