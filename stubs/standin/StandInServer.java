// Stand-in for the game, account and pay servers the plug-in's URLs name (their hosts are
// placeholders): a plain HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver). It routes by path,
// answers in the envelope the requests parse ({"code":200,"message":"","value":...}; errors carry
// their code and a null value), keeps the state seeded from /standin/seed.json in memory and
// changes it as jobs run. Codes it "sends" by SMS or e-mail are printed to its log (stdout).
// Images under /img/* and /image/* are small solid-colour PNGs (GIFs for *.gif) drawn at run
// time. The routes come from the route tables GameRoutes and AccountRoutes. Request signatures are
// not checked.
// Run alone: java -cp <classes>:<gson.jar> standin.StandInServer [port] [seed.json]
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

public class StandInServer {

    /** Answers one request: a value for the envelope, a {@link Raw} body, or an {@link ApiError}. */
    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    /** An error envelope: {"code":code,"message":message,"value":null}. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply sent as it is, outside the envelope (pages, images, files). */
    public static class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** One request: its path, the path's {variables} and the query and form parameters. */
    public class Call {
        public final String path;
        final Map<String, String> vars = new HashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();

        Call(String path) {
            this.path = path;
        }

        public String var(String name) {
            return vars.get(name);
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public String require(String name) throws ApiError {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                throw new ApiError(400, "缺少参数 " + name);
            }
            return v;
        }

        public int intParam(String name, int fallback) throws ApiError {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                return fallback;
            }
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误 " + name);
            }
        }

        /** The seeded user, when the request's access_token is hers; else 401. */
        public JsonObject user() throws ApiError {
            JsonObject user = state.getAsJsonObject("user");
            String token = params.get("access_token");
            if (token == null || !token.equals(user.get("access_token").getAsString())) {
                throw new ApiError(401, "登录已过期，请重新登录");
            }
            return user;
        }

        /** As {@link #user()}, and the path variable {uid} must be her id. */
        public JsonObject userAt(String uidVar) throws ApiError {
            JsonObject user = user();
            if (!user.get("user_id").getAsString().equals(var(uidVar))) {
                throw new ApiError(198004, "用户不匹配，请重新登录");
            }
            return user;
        }
    }

    private static class Route {
        final String[] parts;
        final boolean prefix;
        final Handler handler;

        Route(String pattern, Handler handler) {
            this.prefix = pattern.endsWith("/*");
            this.parts = (prefix ? pattern.substring(0, pattern.length() - 2) : pattern).split("/");
            this.handler = handler;
        }

        boolean match(String[] path, Map<String, String> vars) {
            if (prefix ? path.length <= parts.length : path.length != parts.length) {
                return false;
            }
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String p = parts[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    found.put(p.substring(1, p.length() - 1), path[i]);
                } else if (!p.equals(path[i])) {
                    return false;
                }
            }
            vars.putAll(found);
            return true;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private final JsonObject state;
    private final long startMillis = System.currentTimeMillis();
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Random random = new Random();

    private StandInServer(int port, JsonObject seed) throws IOException {
        this.state = seed;
        addTimes(seed);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        route("/img/*", call -> image(call.path));
        route("/image/*", call -> image(call.path));
        for (RouteTable table : new RouteTable[]{new GameRoutes(), new AccountRoutes()}) {
            table.register(this);
        }
    }

    /** Starts the server on a free loopback port with the seeded data. */
    public static StandInServer start() {
        return start(0, null);
    }

    /**
     * Starts on the given port (0: a free one) with the data file at seedFile, or the one on the
     * class path (/standin/seed.json) when seedFile is null.
     */
    public static StandInServer start(int port, String seedFile) {
        try (Reader reader = seedFile == null
                ? new InputStreamReader(StandInServer.class.getResourceAsStream("/standin/seed.json"), StandardCharsets.UTF_8)
                : new InputStreamReader(new FileInputStream(seedFile), StandardCharsets.UTF_8)) {
            StandInServer server = new StandInServer(port, JsonParser.parseReader(reader).getAsJsonObject());
            server.http.start();
            server.log("listening on " + server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer server = start(port, args.length > 1 ? args[1] : null);
        System.out.println("Stand-in server at " + server.url()
                + "  (run the plug-in with -Dassistant.server=" + server.url() + ")");
        Thread.currentThread().join();
    }

    // ---- for the route tables ----

    /** Adds a route: "/a/{var}/b" matches that many segments, "/a/*" anything below /a. */
    public void route(String pattern, Handler handler) {
        routes.add(new Route(pattern, handler));
    }

    /** The seeded data, changed in place by the jobs (guarded by this server's lock). */
    public JsonObject state() {
        return state;
    }

    public long now() {
        return System.currentTimeMillis();
    }

    /** A seed time given in seconds from the server's start, in epoch milliseconds. */
    public long at(long secondsFromStart) {
        return startMillis + secondsFromStart * 1000L;
    }

    /** A path on this server as an absolute URL; other values unchanged. */
    public String abs(String pathOrUrl) {
        return pathOrUrl != null && pathOrUrl.startsWith("/") ? url() + pathOrUrl : pathOrUrl;
    }

    public void log(String message) {
        System.out.println("[standin] " + message);
    }

    /** Makes a six-digit code for `to` over `channel` (sms, email…), keeps it and logs it. */
    public synchronized String sendCode(String channel, String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        sentCodes.put(channel + ":" + to, code);
        log(channel + " code for " + to + ": " + code);
        return code;
    }

    /** True once when code is the last one sent to `to` over `channel`. */
    public synchronized boolean checkCode(String channel, String to, String code) {
        String sent = sentCodes.get(channel + ":" + to);
        if (sent != null && sent.equals(code)) {
            sentCodes.remove(channel + ":" + to);
            return true;
        }
        return false;
    }

    /** For every seed time "x_in" (seconds from the start), adds "x_at" in epoch milliseconds. */
    private void addTimes(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                addTimes(item);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String key : new ArrayList<>(o.keySet())) {
                JsonElement v = o.get(key);
                if (key.endsWith("_in") && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                    o.addProperty(key.substring(0, key.length() - 3) + "_at", at(v.getAsLong()));
                } else {
                    addTimes(v);
                }
            }
        }
    }

    // ---- serving ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Call call = new Call(path);
        Object result;
        int status = 200;
        try {
            parseParams(exchange.getRequestURI().getRawQuery(), call.params);
            try (InputStream in = exchange.getRequestBody()) {
                parseParams(new String(readAll(in), StandardCharsets.UTF_8), call.params);
            }
            Route route = find(path, call.vars);
            if (route == null) {
                status = 404;
                throw new ApiError(404, "no such path: " + path);
            }
            synchronized (this) {
                result = route.handler.handle(call);
            }
        } catch (ApiError e) {
            result = e;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            result = new ApiError(500, "stand-in server error: " + e);
        }
        log(exchange.getRequestMethod() + " " + path + " " + call.params.keySet() + " -> "
                + (result instanceof ApiError ? ((ApiError) result).code + " " + ((ApiError) result).getMessage() : "200"));
        Raw raw = result instanceof Raw ? (Raw) result : new Raw(status, "application/json;charset=UTF-8",
                envelope(result).getBytes(StandardCharsets.UTF_8));
        send(exchange, raw);
    }

    private Route find(String path, Map<String, String> vars) {
        String[] parts = path.split("/");
        for (Route r : routes) {
            if (r.match(parts, vars)) {
                return r;
            }
        }
        return null;
    }

    static String envelope(Object result) {
        JsonObject env = new JsonObject();
        if (result instanceof ApiError) {
            env.addProperty("code", ((ApiError) result).code);
            env.addProperty("message", ((ApiError) result).getMessage());
            env.addProperty("redirect", "");
            env.add("value", JsonNull.INSTANCE);
        } else {
            env.addProperty("code", 200);
            env.addProperty("message", "");
            env.addProperty("redirect", "");
            env.add("value", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
        }
        return GSON.toJson(env);
    }

    private static void send(HttpExchange exchange, Raw raw) throws IOException {
        byte[] body = raw.body;
        String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write(body);
            }
            body = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.getResponseHeaders().set("Content-Type", raw.contentType);
        exchange.sendResponseHeaders(raw.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseParams(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A 96 x 96 image of one colour picked from the file name: a GIF for *.gif, else a PNG. */
    private static Raw image(String path) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        String format = path.endsWith(".gif") ? "gif" : "png";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Raw(200, "image/" + format, out.toByteArray());
    }
}
