// Stand-in for the app's backend server: the REST API of interfaces/*.java and RequestAsyncTask's image upload, in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Serves the app's API on 127.0.0.1 from stubs/backend/data.json. JSON keys are the models' Java field
 * names (the app reads Retrofit answers with Gson); String answers are JSON string literals.
 * Every path is served with and without the "en/" prefix.
 */
public class Backend {

    static final String DATA_FILE = "stubs/backend/data.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static class User {
        long id;
        String name, email, password, phone, facebookId, device, macId, contentUser, contentPassword;
        boolean notification = true, paid;
        byte[] image;
        int imageVersion;
        Set<Long> favourites = new LinkedHashSet<Long>();
        Set<Long> shared = new LinkedHashSet<Long>();
        Set<Long> viewed = new LinkedHashSet<Long>();
        List<Long> visited = new ArrayList<Long>();
        JsonObject location;
    }

    static class Follow {
        long id, userId, routeId, start, finish;
        String status = "started";
        List<Long> visited = new ArrayList<Long>();
        List<Long> unreported = new ArrayList<Long>();
    }

    /** An answer other than 200: code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final Map<Long, JsonObject> campuses = new LinkedHashMap<Long, JsonObject>();
    private final Map<Long, JsonObject> floors = new LinkedHashMap<Long, JsonObject>();
    private final Map<Long, JsonObject> pois = new LinkedHashMap<Long, JsonObject>();
    private final Map<Long, JsonObject> routes = new LinkedHashMap<Long, JsonObject>();
    private final Map<Long, Long> routeOwners = new HashMap<Long, Long>();
    private final Map<Long, User> users = new LinkedHashMap<Long, User>();
    private final Map<String, Long> sessions = new HashMap<String, Long>();
    private final Map<Long, Follow> follows = new LinkedHashMap<Long, Follow>();
    private final Set<String> acceptedCodes = new HashSet<String>();
    private final Set<String> usedCodes = new HashSet<String>();
    private final List<String> mails = new ArrayList<String>();
    private final List<String> shares = new ArrayList<String>();
    private final Map<String, Integer> failing = new HashMap<String, Integer>();
    private long nextUserId = 1, nextFollowId = 1, nextRouteId = 1000;

    private Backend(int port) throws IOException {
        Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        try {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
        index(campuses, "campuses");
        index(floors, "floors");
        index(pois, "pois");
        index(routes, "routes");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.setExecutor(executor);
        server.start();
    }

    public static Backend start() throws IOException {
        return new Backend(0);
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + backend.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The mails passwordRecovery and sendMail would have sent, oldest first. */
    public synchronized List<String> sentMails() {
        return new ArrayList<String>(mails);
    }

    /** The shares pois/{id}/share recorded, oldest first, as "poiId option". */
    public synchronized List<String> shares() {
        return new ArrayList<String>(shares);
    }

    /** Makes the paths that match the pattern ("a/ * /b", as in route) answer with the code from now on. */
    public synchronized void fail(String pattern, int code) {
        failing.put(pattern, code);
    }

    /** Billing: only a test makes a validation code good; users/updateToken then accepts it once. */
    public synchronized void acceptPaymentCode(String validationToken) {
        acceptedCodes.add(validationToken);
    }

    /** Positioning: puts the session's user at the POI, recording the visit on the user and on the user's running follows. */
    public synchronized void visit(String sessionId, String poiNumber) {
        User u = user(sessionId);
        Long poiId = null;
        for (JsonObject p : pois.values()) {
            if (poiNumber.equals(str(p, "poiNumber"))) {
                poiId = p.get("id").getAsLong();
            }
        }
        if (poiId == null) {
            throw new IllegalArgumentException("no POI number " + poiNumber);
        }
        u.location = expand(pois.get(poiId).get("location")).getAsJsonObject();
        if (!u.visited.contains(poiId)) {
            u.visited.add(poiId);
        }
        for (Follow f : follows.values()) {
            if (f.userId == u.id && "started".equals(f.status) && routePois(f.routeId).contains(poiId) && !f.visited.contains(poiId)) {
                f.visited.add(poiId);
                f.unreported.add(poiId);
            }
        }
    }

    // ---- HTTP

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getRawPath().substring(1);
            if (path.startsWith("en/")) {
                path = path.substring(3);
            }
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            Object result;
            synchronized (this) {
                for (Map.Entry<String, Integer> f : failing.entrySet()) {
                    if (is(path.split("/"), f.getKey(), new ArrayList<String>())) {
                        throw new Fail(f.getValue(), "failing");
                    }
                }
                result = route(ex.getRequestMethod(), path.split("/"), params, body, contentType, ex.getRequestHeaders().getFirst("Authorization"));
            }
            if (result instanceof byte[]) {
                out = (byte[]) result;
                type = contentTypeOf(out);
            } else if (result instanceof StringBuilder) {
                out = result.toString().getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                out = GSON.toJson(absolute(result instanceof JsonElement ? (JsonElement) result : new JsonPrimitive((String) result))).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail e) {
            code = e.code;
            out = GSON.toJson(e.getMessage()).getBytes(StandardCharsets.UTF_8);
            if (code == 401) {
                ex.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"content\"");
            }
        } catch (RuntimeException e) {
            code = 500;
            out = GSON.toJson(String.valueOf(e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** Matches "a/ * /b" style patterns; the segments under * are put into args. */
    private static boolean is(String[] p, String pattern, List<String> args) {
        String[] q = pattern.split("/");
        if (p.length != q.length) {
            return false;
        }
        args.clear();
        for (int i = 0; i < q.length; i++) {
            if (q[i].equals("*")) {
                args.add(decode(p[i]));
            } else if (!q[i].equals(p[i])) {
                return false;
            }
        }
        return true;
    }

    private Object route(String method, String[] p, Map<String, String> f, byte[] body, String contentType, String auth) {
        List<String> a = new ArrayList<String>();
        boolean get = method.equals("GET"), post = method.equals("POST");
        // campuses and floors
        if (get && is(p, "campuses", a)) {
            JsonArray list = new JsonArray();
            for (JsonObject c : campuses.values()) {
                list.add(c.deepCopy());
            }
            return obj("campuses", list);
        }
        if (get && is(p, "campuses/*", a)) {
            return find(campuses, a.get(0), "campus").deepCopy();
        }
        if (get && is(p, "campuses/*/floors", a)) {
            long campusId = find(campuses, a.get(0), "campus").get("id").getAsLong();
            JsonArray list = new JsonArray();
            for (JsonObject fl : floors.values()) {
                if (fl.get("campusId").getAsLong() == campusId) {
                    list.add(floorRef(fl.get("id").getAsLong()));
                }
            }
            return list;
        }
        if (get && is(p, "floors/*", a)) {
            long floorId = find(floors, a.get(0), "floor").get("id").getAsLong();
            Follow fw = follow(f.get("followId"), null);
            User u = fw == null ? null : users.get(fw.userId);
            JsonObject floor = floorRef(floorId);
            JsonArray list = new JsonArray();
            for (JsonObject poi : pois.values()) {
                if (poi.getAsJsonObject("location").getAsJsonObject("floor").get("id").getAsLong() == floorId) {
                    list.add(poiJson(poi.get("id").getAsLong(), u, fw));
                }
            }
            floor.add("pois", list);
            if (u != null && u.location != null) {
                floor.addProperty("isCurrentFloor", u.location.getAsJsonObject("floor").get("id").getAsLong() == floorId);
            }
            return floor;
        }
        if (get && is(p, "pages/*", a)) {
            JsonObject pages = data.getAsJsonObject("pages");
            if (!pages.has(a.get(0))) {
                throw new Fail(404, "no page");
            }
            return new StringBuilder(pages.get(a.get(0)).getAsString());
        }
        if (get && is(p, "media/*", a)) {
            return media(a.get(0), auth);
        }
        if (get && is(p, "images/users/*", a)) {
            User u = users.get(parseId(a.get(0)));
            if (u == null || u.image == null) {
                throw new Fail(404, "no image");
            }
            return u.image;
        }
        // users
        if (post && is(p, "users", a)) {
            String email = required(f, "email");
            if (byEmail(email) != null) {
                throw new Fail(408, "e-mail already registered");
            }
            User u = newUser();
            u.email = email;
            u.password = required(f, "password");
            u.name = f.get("name");
            u.phone = f.get("phoneNumber");
            u.device = f.get("device");
            u.macId = f.get("macId");
            return login(u, true);
        }
        if (post && is(p, "users/login", a)) {
            User u = byEmail(required(f, "email"));
            if (u == null) {
                throw new Fail(405, "unknown e-mail");
            }
            if (u.password == null || !u.password.equals(f.get("password"))) {
                throw new Fail(406, "wrong password");
            }
            u.device = f.get("device");
            u.macId = f.get("macId");
            return login(u, false);
        }
        if (post && is(p, "users/facebookLogin", a)) {
            String facebookId = required(f, "facebookId");
            for (User u : users.values()) {
                if (facebookId.equals(u.facebookId)) {
                    u.device = f.get("device");
                    return login(u, false);
                }
            }
            User u = newUser();
            u.facebookId = facebookId;
            u.device = f.get("device");
            return login(u, true);
        }
        if (post && is(p, "users/passwordRecovery", a)) {
            User u = byEmail(required(f, "email"));
            if (u == null) {
                throw new Fail(405, "unknown e-mail");
            }
            u.password = token(4);
            mails.add("To: " + u.email + "\nSubject: Password recovery\n\nYour new password: " + u.password + "\n");
            return "ok";
        }
        if (post && is(p, "users/changePhoneNumber", a)) {
            user(f.get("sessionId")).phone = required(f, "phoneNumber");
            return "ok";
        }
        if (post && is(p, "users/changeEmail", a)) {
            User u = user(f.get("sessionId"));
            String email = required(f, "email");
            if (u.password == null || !u.password.equals(f.get("password"))) {
                throw new Fail(406, "wrong password");
            }
            User other = byEmail(email);
            if (other != null && other != u) {
                throw new Fail(408, "e-mail already registered");
            }
            u.email = email;
            return "ok";
        }
        if (post && is(p, "users/changeName", a)) {
            User u = user(f.get("sessionId"));
            u.name = required(f, "name");
            return obj("user", userJson(u));
        }
        if (post && is(p, "users/changePassword", a)) {
            User u = user(f.get("sessionId"));
            if (u.password == null || !u.password.equals(f.get("oldPassword"))) {
                throw new Fail(406, "wrong password");
            }
            u.password = required(f, "password");
            return "ok";
        }
        if (post && is(p, "users/updateToken", a)) {
            User u = user(f.get("sessionId"));
            String code = f.get("validationToken");
            JsonObject r = new JsonObject();
            if (code != null && usedCodes.contains(code)) {
                r.addProperty("result", false);
                r.addProperty("code", 2);
            } else if (code != null && acceptedCodes.remove(code)) {
                usedCodes.add(code);
                u.paid = true;
                r.addProperty("result", true);
                r.addProperty("code", 0);
            } else {
                r.addProperty("result", false);
                r.addProperty("code", 1);
            }
            return r;
        }
        if (post && is(p, "users/*/isInside", a)) {
            user(a.get(0));
            return obj("isInside", new JsonPrimitive(campuses.containsKey(parseId(required(f, "campusId")))));
        }
        if (get && is(p, "users/*/notificationStatus", a)) {
            return obj("notificationEnabled", new JsonPrimitive(user(a.get(0)).notification));
        }
        if (post && (is(p, "users/*/enableNotification", a) || is(p, "users/*/disableNotification", a))) {
            user(a.get(0)).notification = p[2].equals("enableNotification");
            return "ok";
        }
        if (get && is(p, "users/*/favourite", a)) {
            User u = user(a.get(0));
            long poiId = find(pois, f.get("poiId"), "POI").get("id").getAsLong();
            u.favourites.add(poiId);
            return "ok";
        }
        if (get && is(p, "users/*/dropFavourite", a)) {
            User u = user(a.get(0));
            u.favourites.remove(find(pois, f.get("poiId"), "POI").get("id").getAsLong());
            return "ok";
        }
        if (get && is(p, "users/*/deleteAccount", a)) {
            User u = user(a.get(0));
            users.remove(u.id);
            sessions.values().removeAll(Collections.singleton(u.id));
            for (Iterator<Follow> it = follows.values().iterator(); it.hasNext(); ) {
                if (it.next().userId == u.id) {
                    it.remove();
                }
            }
            return "ok";
        }
        if (get && is(p, "users/*/info", a)) {
            return obj("user", userJson(user(a.get(0))));
        }
        if (post && is(p, "users/*/update/image", a)) {
            User u = user(a.get(0));
            byte[] image = part(body, contentType, "image");
            if (image == null || image.length == 0) {
                throw new Fail(400, "no image part");
            }
            u.image = image;
            u.imageVersion++;
            return imageHref(u);
        }
        if (get && is(p, "users/*", a)) {
            return currentInformation(user(a.get(0)), f.get("followId"));
        }
        // POIs
        if (get && is(p, "pois", a)) {
            JsonArray list = new JsonArray();
            for (JsonObject poi : pois.values()) {
                if (inCampus(poi, f.get("campusId"))) {
                    list.add(poiJson(poi.get("id").getAsLong(), null, null));
                }
            }
            return obj("pois", list);
        }
        if (post && is(p, "pois/search", a)) {
            String word = required(f, "word").trim().toLowerCase(Locale.ROOT);
            JsonArray list = new JsonArray();
            for (JsonObject poi : pois.values()) {
                if (inCampus(poi, f.get("campusId")) && str(poi, "name").toLowerCase(Locale.ROOT).contains(word)) {
                    list.add(poiJson(poi.get("id").getAsLong(), null, null));
                }
            }
            return list;
        }
        if (get && is(p, "pois/*", a)) {
            return poiDetail(find(pois, a.get(0), "POI").get("id").getAsLong(), f);
        }
        if (post && is(p, "pois/*/sendMail", a)) {
            JsonObject poi = find(pois, a.get(0), "POI");
            User u = user(f.get("sessionId"));
            String to = required(f, "toEmail");
            if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Fail(400, "not an e-mail address");
            }
            String subject = poi.has("emailSubject") ? str(poi, "emailSubject") : str(poi, "name");
            String text = poi.has("emailText") ? str(poi, "emailText") : str(poi, "summary");
            mails.add("To: " + to + "\nFrom: " + (u.name != null ? u.name : "") + " <" + (u.email != null ? u.email : "") + ">"
                    + "\nSubject: " + subject + "\n\n" + text + "\n");
            return "ok";
        }
        if (post && is(p, "pois/*/share", a)) {
            long poiId = find(pois, a.get(0), "POI").get("id").getAsLong();
            User u = user(f.get("sessionId"));
            shares.add(poiId + " " + required(f, "option"));
            u.shared.add(poiId);
            return "ok";
        }
        // routes and follows
        if (get && is(p, "routes", a)) {
            JsonArray list = new JsonArray();
            for (JsonObject r : routes.values()) {
                if (!routeOwners.containsKey(r.get("id").getAsLong()) && inCampus(r, f.get("campusId"))) {
                    list.add(routeJson(r.get("id").getAsLong(), null, null));
                }
            }
            return obj("routes", list);
        }
        if (get && is(p, "routes/*/info", a)) {
            return routeJson(find(routes, a.get(0), "route").get("id").getAsLong(), null, null);
        }
        if (get && is(p, "routes/custom/*", a)) {
            return routeJson(customRoute(user(a.get(0)), required(f, "pois")), null, null);
        }
        if (post && is(p, "routes/*/follows", a)) {
            User u = user(f.get("sessionId"));
            long routeId = find(routes, a.get(0), "route").get("id").getAsLong();
            Long owner = routeOwners.get(routeId);
            if (owner != null && owner != u.id) {
                throw new Fail(404, "no route " + routeId);
            }
            Follow fw = new Follow();
            fw.id = nextFollowId++;
            fw.userId = u.id;
            fw.routeId = routeId;
            fw.start = System.currentTimeMillis();
            follows.put(fw.id, fw);
            return obj("followId", new JsonPrimitive(fw.id));
        }
        if (get && is(p, "routes/follows/*/finish", a)) {
            Follow fw = follow(a.get(0), null);
            if (fw == null) {
                throw new Fail(404, "no follow");
            }
            if (!"finished".equals(fw.status)) {
                fw.status = "finished";
                fw.finish = System.currentTimeMillis();
            }
            return "ok";
        }
        if (get && is(p, "routes/follows/*/delete", a)) {
            Follow fw = follow(a.get(0), null);
            if (fw == null) {
                throw new Fail(404, "no follow");
            }
            follows.remove(fw.id);
            return "ok";
        }
        throw new Fail(404, "no endpoint " + method + " " + Arrays.toString(p));
    }

    // ---- the work behind the endpoints

    private JsonObject login(User u, boolean isNew) {
        // One session per user: a new login closes the older ones (the app then shows "logged in elsewhere" on 403).
        sessions.values().removeAll(Collections.singleton(u.id));
        String sessionId = token(16);
        sessions.put(sessionId, u.id);
        JsonObject user = userJson(u);
        user.addProperty("sessionId", sessionId);
        JsonObject r = new JsonObject();
        r.add("user", user);
        r.addProperty("sessionId", sessionId);
        r.addProperty("isNew", isNew);
        r.addProperty("notificationEnabled", u.notification);
        r.addProperty("contentUserName", u.contentUser);
        r.addProperty("contentPassword", u.contentPassword);
        boolean didCreateRoute = false;
        for (Follow f : follows.values()) {
            didCreateRoute |= f.userId == u.id;
        }
        r.addProperty("didCreateRoute", didCreateRoute);
        return r;
    }

    private User newUser() {
        User u = new User();
        u.id = nextUserId++;
        u.contentUser = "content" + u.id;
        u.contentPassword = token(8);
        users.put(u.id, u);
        return u;
    }

    private JsonObject currentInformation(User u, String followId) {
        Follow f = follow(followId, u);
        if (f == null) {
            throw new Fail(404, "no follow");
        }
        List<Long> routePois = routePois(f.routeId);
        JsonArray listed = new JsonArray();
        JsonArray visited = new JsonArray();
        Long next = null;
        long remainingTime = 0;
        for (Long id : routePois) {
            listed.add(poiJson(id, u, f));
            if (f.visited.contains(id)) {
                visited.add(id.intValue());
            } else {
                if (next == null) {
                    next = id;
                }
                remainingTime += pois.get(id).has("time") ? pois.get(id).get("time").getAsLong() : 0;
            }
        }
        JsonObject location = u.location != null ? u.location.deepCopy() : expand(data.get("entrance")).getAsJsonObject();
        JsonObject info = new JsonObject();
        info.add("nextPoiLocation", next != null ? expand(pois.get(next).get("location")) : location.deepCopy());
        info.add("listedPoiList", listed);
        info.add("visitedPoiIdList", visited);
        info.addProperty("nextPoiId", next != null ? next : 0);
        info.addProperty("status", next == null ? "finished" : f.status);
        info.addProperty("remainingTime", remainingTime);
        JsonArray featured = new JsonArray();
        if (next != null) {
            featured.add(next.intValue());
        }
        info.add("featuredPoiIdList", featured);
        info.add("path", routeJson(f.routeId, null, null).get("path"));
        JsonObject r = new JsonObject();
        r.add("location", location);
        r.add("routeInfo", info);
        r.addProperty("isHaveMessage", false);
        if (!f.unreported.isEmpty()) {
            // The POIs reached since the last poll, reported once: the tour screen opens them.
            JsonObject content = new JsonObject();
            JsonArray reached = new JsonArray();
            for (Long id : f.unreported) {
                reached.add(poiJson(id, u, f));
            }
            content.addProperty("id", f.unreported.get(f.unreported.size() - 1));
            content.addProperty("name", f.unreported.size() == 1 ? str(pois.get(f.unreported.get(0)), "name") : f.unreported.size() + " works");
            content.add("pois", reached);
            r.add("content", content);
            f.unreported.clear();
        }
        return r;
    }

    private JsonObject poiDetail(long poiId, Map<String, String> f) {
        String sessionId = f.get("sessionId");
        User u = sessionId == null || sessionId.isEmpty() ? null : user(sessionId);
        Follow fw = follow(f.get("followId"), u);
        List<Long> order = new ArrayList<Long>();
        String type = f.get("type");
        if (fw != null) {
            order.addAll(routePois(fw.routeId));
        } else if (u != null && "1".equals(type)) {
            order.addAll(u.favourites);
        } else if (u != null && "2".equals(type)) {
            order.addAll(u.shared);
        } else if (u != null && "3".equals(type)) {
            order.addAll(u.visited);
        } else {
            for (JsonObject poi : pois.values()) {
                if (campusOf(poi) == campusOf(pois.get(poiId))) {
                    order.add(poi.get("id").getAsLong());
                }
            }
        }
        if (u != null) {
            u.viewed.add(poiId);
        }
        JsonObject poi = poiJson(poiId, u, fw);
        int i = order.indexOf(poiId);
        poi.addProperty("previousPoiId", i > 0 ? order.get(i - 1) : 0);
        poi.addProperty("nextPoiId", i >= 0 && i + 1 < order.size() ? order.get(i + 1) : 0);
        return poi;
    }

    private long customRoute(User u, String poiList) {
        List<Long> ids = new ArrayList<Long>();
        for (String s : poiList.split(",")) {
            if (!s.trim().isEmpty()) {
                ids.add(find(pois, s.trim(), "POI").get("id").getAsLong());
            }
        }
        if (ids.isEmpty()) {
            throw new Fail(400, "no POIs");
        }
        // Straight edges from the entrance through the POIs, over the stairs where the floor changes.
        JsonArray path = new JsonArray();
        JsonObject from = data.getAsJsonObject("entrance");
        JsonArray poiIds = new JsonArray();
        for (Long id : ids) {
            JsonObject to = pois.get(id).getAsJsonObject("location");
            long fromFloor = from.getAsJsonObject("floor").get("id").getAsLong();
            long toFloor = to.getAsJsonObject("floor").get("id").getAsLong();
            if (fromFloor != toFloor) {
                path.add(edge(from, stairs(fromFloor)));
                from = stairs(toFloor);
            }
            path.add(edge(from, to));
            from = to;
            poiIds.add(id);
        }
        JsonObject r = new JsonObject();
        long id = nextRouteId++;
        r.addProperty("id", id);
        r.addProperty("campusId", campusOf(pois.get(ids.get(0))));
        r.addProperty("name", u.name != null ? u.name + "'s tour" : "My tour");
        r.addProperty("body", ids.size() + " works");
        r.add("pois", poiIds);
        r.add("path", path);
        routes.put(id, r);
        routeOwners.put(id, u.id);
        return id;
    }

    private JsonObject stairs(long floorId) {
        JsonObject s = floors.get(floorId).getAsJsonObject("stairs").deepCopy();
        s.add("floor", obj("id", new JsonPrimitive(floorId)));
        return s;
    }

    private static JsonObject edge(JsonObject start, JsonObject end) {
        JsonObject e = new JsonObject();
        e.add("start", start.deepCopy());
        e.add("end", end.deepCopy());
        return e;
    }

    private byte[] media(String name, String auth) {
        // Media answer only to the content credentials handed out at login (the app sends them as basic auth),
        // except the social images, which are shared as links, and the POIs' thumbnails, which the tour card and
        // the rows load: both are downloaded without credentials.
        boolean ok = false;
        List<JsonObject> items = new ArrayList<JsonObject>(campuses.values());
        items.addAll(pois.values());
        for (JsonObject o : items) {
            for (String open : new String[] {"socialImage", "thumbnailImage"}) {
                ok |= o.has(open) && ("media/" + name).equals(str(o.getAsJsonObject(open), "href"));
            }
        }
        if (auth != null && auth.startsWith("Basic ")) {
            String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            for (User u : users.values()) {
                ok |= pair.equals(u.contentUser + ":" + u.contentPassword);
            }
        }
        if (!ok) {
            throw new Fail(401, "content credentials needed");
        }
        if (!name.endsWith(".png") || !GSON.toJson(data).contains("\"media/" + name + "\"")) {
            throw new Fail(404, "no media " + name);
        }
        // A plain picture drawn for the name: the data carries no image bytes.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new Fail(500, e.toString());
        }
        return bytes.toByteArray();
    }

    // ---- JSON of the models (keys = the app's model field names)

    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.name);
        o.addProperty("email", u.email);
        o.addProperty("phoneNumber", u.phone);
        o.addProperty("device", u.device);
        o.addProperty("macId", u.macId);
        o.addProperty("isFacebookUser", u.facebookId != null);
        o.addProperty("facebookId", u.facebookId);
        JsonObject image = new JsonObject();
        image.addProperty("id", u.id);
        image.addProperty("href", imageHref(u));
        o.add("image", image);
        o.add("favouritedPois", poiList(u.favourites, u));
        o.add("sharedPois", poiList(u.shared, u));
        o.add("viewedPois", poiList(u.viewed, u));
        o.add("visitedPois", poiList(u.visited, u));
        long visitedTime = 0;
        for (Long id : u.visited) {
            visitedTime += pois.get(id).has("time") ? pois.get(id).get("time").getAsLong() : 0;
        }
        o.addProperty("visitedPoisTime", visitedTime);
        if (u.location != null) {
            o.add("location", u.location.deepCopy());
        }
        JsonArray list = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ROOT);
        for (Follow f : follows.values()) {
            if (f.userId == u.id) {
                JsonObject fo = new JsonObject();
                fo.addProperty("id", "" + f.id);
                fo.addProperty("followId", "" + f.id);
                fo.addProperty("routeId", "" + f.routeId);
                fo.addProperty("status", f.status);
                fo.addProperty("name", str(routes.get(f.routeId), "name"));
                fo.addProperty("numberOfPois", routePois(f.routeId).size());
                fo.addProperty("time", (f.finish != 0 ? f.finish : System.currentTimeMillis()) - f.start);
                if (f.finish != 0) {
                    fo.addProperty("finishTime", format.format(new Date(f.finish)));
                }
                fo.add("followedPois", poiList(f.visited, u));
                list.add(fo);
            }
        }
        o.add("follows", list);
        return o;
    }

    private String imageHref(User u) {
        return url() + "images/users/" + u.id + "?v=" + u.imageVersion;
    }

    private JsonArray poiList(Iterable<Long> ids, User u) {
        JsonArray list = new JsonArray();
        for (Long id : ids) {
            list.add(poiJson(id, u, null));
        }
        return list;
    }

    /** A POI as the user sees it: permission (data or paid), favourite and visited flags, floor filled in. */
    private JsonObject poiJson(long id, User u, Follow f) {
        JsonObject p = expand(pois.get(id)).getAsJsonObject();
        boolean free = !p.has("isPermitted") || p.get("isPermitted").getAsBoolean();
        p.addProperty("isPermitted", free || (u != null && u.paid));
        p.addProperty("isFavorite", u != null && u.favourites.contains(id));
        p.addProperty("visited", f != null ? f.visited.contains(id) : u != null && u.visited.contains(id));
        return p;
    }

    private JsonObject routeJson(long id, User u, Follow f) {
        JsonObject r = expand(routes.get(id)).getAsJsonObject();
        r.remove("campusId");
        JsonArray list = new JsonArray();
        long time = 0;
        for (Long poiId : routePois(id)) {
            list.add(poiJson(poiId, u, f));
            time += pois.get(poiId).has("time") ? pois.get(poiId).get("time").getAsLong() : 0;
        }
        r.add("pois", list);
        r.addProperty("routeTime", time);
        return r;
    }

    private JsonObject floorRef(long id) {
        JsonObject fl = floors.get(id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", str(fl, "name"));
        o.add("floorPlan", fl.get("floorPlan").deepCopy());
        return o;
    }

    /** Copies e, replacing every "floor": {"id": n} by the floor. */
    private JsonElement expand(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(expand(x));
            }
            return a;
        }
        if (!e.isJsonObject()) {
            return e.deepCopy();
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            if (en.getKey().equals("floor") && en.getValue().isJsonObject() && en.getValue().getAsJsonObject().has("id")) {
                o.add("floor", floorRef(en.getValue().getAsJsonObject().get("id").getAsLong()));
            } else {
                o.add(en.getKey(), expand(en.getValue()));
            }
        }
        return o;
    }

    /** Makes the data's relative "media/" and "pages/" hrefs absolute on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            return s.startsWith("media/") || s.startsWith("pages/") ? new JsonPrimitive(url() + s) : e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(absolute(x));
            }
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), absolute(en.getValue()));
            }
            return o;
        }
        return e;
    }

    // ---- lookups

    private User user(String sessionId) {
        Long id = sessionId == null ? null : sessions.get(sessionId);
        if (id == null || !users.containsKey(id)) {
            throw new Fail(403, "session closed");
        }
        return users.get(id);
    }

    /** The follow named by id ("", "0" and "null" name none); with a user, it must be that user's. */
    private Follow follow(String id, User u) {
        if (id == null || id.isEmpty() || id.equals("0") || id.equals("null")) {
            return null;
        }
        Follow f = follows.get(parseId(id));
        if (f == null || (u != null && f.userId != u.id)) {
            throw new Fail(404, "no follow " + id);
        }
        return f;
    }

    private User byEmail(String email) {
        for (User u : users.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    private List<Long> routePois(long routeId) {
        List<Long> ids = new ArrayList<Long>();
        for (JsonElement e : routes.get(routeId).getAsJsonArray("pois")) {
            ids.add(e.getAsLong());
        }
        return ids;
    }

    private long campusOf(JsonObject poi) {
        return floors.get(poi.getAsJsonObject("location").getAsJsonObject("floor").get("id").getAsLong()).get("campusId").getAsLong();
    }

    private boolean inCampus(JsonObject o, String campusId) {
        if (campusId == null || campusId.isEmpty()) {
            return true;
        }
        long c = o.has("campusId") ? o.get("campusId").getAsLong() : campusOf(o);
        return c == parseId(campusId);
    }

    private void index(Map<Long, JsonObject> map, String key) {
        for (JsonElement e : data.getAsJsonArray(key)) {
            map.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
    }

    private static JsonObject find(Map<Long, JsonObject> map, String id, String what) {
        JsonObject o = id == null ? null : map.get(parseId(id));
        if (o == null) {
            throw new Fail(404, "no " + what + " " + id);
        }
        return o;
    }

    private static long parseId(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(404, "not an id: " + s);
        }
    }

    private static String required(Map<String, String> f, String key) {
        String v = f.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(400, key + " missing");
        }
        return v;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }

    // ---- request bodies

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<String, String>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            m.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The bytes of the multipart/form-data part with that name, or null. */
    static byte[] part(byte[] body, String contentType, String name) {
        if (contentType == null || !contentType.startsWith("multipart/form-data") || !contentType.contains("boundary=")) {
            throw new Fail(400, "multipart/form-data expected");
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (pos >= 0) {
            int headerStart = pos + delimiter.length - 2;
            int headerEnd = indexOf(body, crlf2, headerStart);
            if (headerEnd < 0) {
                return null;
            }
            int next = indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) {
                return null;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"" + name + "\"")) {
                return Arrays.copyOfRange(body, headerEnd + 4, next);
            }
            pos = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String contentTypeOf(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }
}
