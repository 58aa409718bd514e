// Stand-in for the beacon SDK's config and POI servers (com.obrotia.sdk.Interfaces.RestApi): POST /v2/config answers an app id with its filters, the POI server's address and the scan cycle; POST /v2/pois answers a beacon request with the notification configured for a beacon in it and keeps the request.
package beaconserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Both servers on one port of 127.0.0.1, plain http; the config names this address as the POI server. */
public class BeaconServer {

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, JsonObject> configs = new HashMap<String, JsonObject>();
    private final Map<String, String> notifications = new HashMap<String, String>();
    private final List<JsonObject> requests = new ArrayList<JsonObject>();

    private BeaconServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v2/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public static BeaconServer start() throws IOException {
        return new BeaconServer();
    }

    public void stop() {
        server.stop(0);
    }

    /** The config server's address, for the setting obrotia.config. */
    public String configUrl() {
        return url() + "/v2";
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Registers an app with its scan cycle (ms). */
    public synchronized void addApp(String appId, long scanCycle) {
        JsonObject config = new JsonObject();
        config.add("filters", new JsonArray());
        config.addProperty("name", url());
        config.addProperty("timestamp", scanCycle);
        configs.put(appId, config);
    }

    /** The app seeks beacons of this uuid and major. */
    public synchronized void addFilter(String appId, String uuid, int major) {
        JsonObject filter = new JsonObject();
        filter.addProperty("filterType", major);
        filter.addProperty("filterValue", uuid);
        configs.get(appId).getAsJsonArray("filters").add(filter);
    }

    /** The notification sent when this beacon is reported. */
    public synchronized void addNotification(String uuid, int major, int minor, String message) {
        notifications.put(key(uuid, major, minor), message);
    }

    /** The beacon requests received, oldest first. */
    public synchronized List<JsonObject> requests() {
        return new ArrayList<JsonObject>(requests);
    }

    private static String key(String uuid, int major, int minor) {
        return uuid.toUpperCase(Locale.ROOT) + "/" + major + "/" + minor;
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement answer;
        String path = ex.getRequestURI().getPath();
        JsonObject body = "POST".equals(ex.getRequestMethod())
                ? JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject() : null;
        if (body == null) {
            code = 405;
            answer = error("POST only");
        } else if (path.equals("/v2/config")) {
            // The SDK sends appId$package$platform.
            String appId = body.has("appId") ? body.get("appId").getAsString().split("\\$")[0] : "";
            answer = configs.get(appId);
            if (answer == null) {
                code = 404;
                answer = error("unknown app " + appId);
            }
        } else if (path.equals("/v2/pois")) {
            requests.add(body);
            JsonObject notification = new JsonObject();
            notification.addProperty("active", false);
            if (body.has("pois")) {
                for (JsonElement e : body.getAsJsonArray("pois")) {
                    JsonObject poi = e.getAsJsonObject();
                    String message = notifications.get(key(poi.get("uuid").getAsString(), poi.get("major").getAsInt(), poi.get("minor").getAsInt()));
                    if (message != null) {
                        notification.addProperty("message", message);
                        notification.addProperty("active", true);
                        break;
                    }
                }
            }
            answer = notification;
        } else {
            code = 404;
            answer = error("no such path " + path);
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }
}
