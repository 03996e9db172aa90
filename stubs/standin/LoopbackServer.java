// Part of the stand-in servers in this package: an HTTP server on this machine's loopback address,
// on a free port, that answers JSON and keeps a line for each request it answered.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class LoopbackServer {
    /** Each request answered, as its subclass logs it. */
    public final List<String> exchanges = Collections.synchronizedList(new ArrayList<>());
    protected HttpServer server;

    protected HttpServer create() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        return server;
    }

    /** The address:port to put in RetrofitClient's setting. */
    public String address() {
        return server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    protected void reply(HttpExchange ex, int code, String json, String logLine) throws IOException {
        exchanges.add(logLine);
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
