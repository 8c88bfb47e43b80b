/* Stand-in for the app's config backend (POST /m/api/queryConfigByKey), which no registry serves: a local JDK
 * HttpServer that answers from a JSON file keyed by app key, re-read on every request. */
package configserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ConfigServer {
    private final HttpServer server;
    private final String configPath;

    /** Binds 127.0.0.1:port (0 = any free port) and starts serving. */
    public ConfigServer(String configPath, int port) throws IOException {
        this.configPath = configPath;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/m/api/queryConfigByKey", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "");
            return;
        }
        String key = null;
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && "key".equals(URLDecoder.decode(kv[0], "UTF-8"))) key = URLDecoder.decode(kv[1], "UTF-8");
        }
        JsonObject config;
        try {
            config = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(configPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            send(exchange, 500, "");
            return;
        }
        JsonElement entry = key == null ? null : config.get(key);
        send(exchange, 200, entry != null ? entry.toString() : "{\"code\":0,\"closeAd\":0,\"msg\":\"unknown key\"}");
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Args: config file path, port (default 0). */
    public static void main(String[] args) throws IOException {
        ConfigServer server = new ConfigServer(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Config server on http://127.0.0.1:" + server.getPort() + "/m/");
    }
}
