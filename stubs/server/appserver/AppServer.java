/*
 * Small working replacement for the app's server, which can't be had: it serves the two paths
 * that the strings url_check and url_plus_one name, on 127.0.0.1. Each reads the POSTed form
 * field package_name, counts it per package, and answers {"status":"true"} when a package name
 * came, {"status":"false"} when none did.
 *
 * Start: java stubs/server/appserver/AppServer.java [port]   (8765 unless given)
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppServer {
    public static final int PORT = 8765;
    private static final String[] PATHS = {"/check", "/plus_one"};

    private final HttpServer server;
    /** Count per path, then per package name. */
    private final Map<String, Map<String, Integer>> counts = new ConcurrentHashMap<>();

    private AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String path : PATHS) {
            counts.put(path, new ConcurrentHashMap<>());
            server.createContext(path, exchange -> answer(path, exchange));
        }
    }

    public static AppServer start(int port) throws IOException {
        AppServer appServer = new AppServer(port);
        appServer.server.start();
        return appServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** How many times packageName came to path ("/check" or "/plus_one"). */
    public int count(String path, String packageName) {
        return counts.get(path).getOrDefault(packageName, 0);
    }

    private void answer(String path, HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String packageName = null;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals("package_name")) {
                packageName = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        boolean came = packageName != null && !packageName.isEmpty();
        if (came) {
            counts.get(path).merge(packageName, 1, Integer::sum);
        }
        System.out.println(exchange.getRequestMethod() + " " + path + " package_name=" + packageName);
        byte[] reply = ("{\"status\":\"" + came + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("app server on http://127.0.0.1:" + port + "/check and /plus_one");
    }
}
