/*
 * Stand-in for the ad-config server behind https://config.server.example/api/ (it can't be had
 * here): a JDK HttpServer on 127.0.0.1 that answers POST /api/app_get_ads.php?pcgName=<package>
 * from the JSON data file ads-config.json beside this class (package -> list of ad settings,
 * relayed as it stands, so null sends no list).
 * The app reaches it through the system property config.server.url (see SplashActivity).
 */
package configserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ConfigServer {
    public static final Path DATA_FILE = Paths.get("stubs", "configserver", "ads-config.json");

    private final HttpServer server;

    private ConfigServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) and serves the given data file. */
    public static ConfigServer start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/app_get_ads.php", exchange -> answer(exchange, dataFile));
        server.start();
        return new ConfigServer(server);
    }

    /** The base URL to hand the app as config.server.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, Path dataFile) throws IOException {
        String pcgName = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("pcgName=")) {
                pcgName = URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
            }
        }
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        JsonObject body = new JsonObject();
        int code = 200;
        if (!"POST".equals(exchange.getRequestMethod())) {
            code = 405;
            body.addProperty("status", false);
            body.addProperty("message", "POST only");
        } else if (pcgName != null && data.has(pcgName)) {
            JsonElement ads = data.get(pcgName);
            body.addProperty("status", true);
            body.add("Json", ads);
            body.addProperty("message", (ads.isJsonArray() ? ads.getAsJsonArray().size() : 0) + " record(s) found");
        } else {
            body.addProperty("status", false);
            body.add("Json", new JsonArray());
            body.addProperty("message", "No ad settings for package " + pcgName);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone: java configserver.ConfigServer [port]. */
    public static void main(String[] args) throws IOException {
        ConfigServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099, DATA_FILE);
        System.out.println("ConfigServer: " + server.baseUrl());
    }
}
