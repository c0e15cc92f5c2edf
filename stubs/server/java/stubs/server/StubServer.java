// Stand-in for the app's wallpaper backend (not the real server): a small HTTP server for tests
// and local runs, built on the JDK's com.sun.net.httpserver and Gson. Every JSON reply has the
// shape {"code":0,"msg":"ok","data":...}; a bad parameter gives {"code":400,"msg":...,"data":null}
// with HTTP 200, an unknown path HTTP 404.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    private static final String TIMESTAMP_PATH = "/tool-appbase-service/open/common/getTimeStamp/110772/64";
    private static final Pattern MEDIA = Pattern.compile("/media/(image|thumb|video)/(\\d{1,9})\\.(png|mp4)");
    private static final Pattern ICON = Pattern.compile("/media/icon/(\\d{1,9})_(before|after)\\.png");
    private static final int MAX_PAGE_SIZE = 1000;
    private static final int AI_IMAGE_WIDTH = 360;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Catalog catalog = new Catalog(gson);
    private final JsonObject ai = JsonParser.parseReader(Catalog.resource("ai.json")).getAsJsonObject();
    private final HttpServer http;
    private final ExecutorService pool;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AtomicInteger threads = new AtomicInteger();
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server-" + threads.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println(server.baseUrl());
    }

    // ---- dispatch ----

    /** Ends a request with an HTTP error status (404, 405). */
    private static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A bad parameter: answered with code 400 in an HTTP 200 reply. */
    private static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String msg) {
            super(msg);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            route(ex);
        } catch (BadRequest e) {
            sendJson(ex, 200, envelope(400, e.getMessage(), null));
        } catch (HttpError e) {
            sendJson(ex, e.status, envelope(e.status, e.getMessage(), null));
        } catch (RuntimeException e) {
            sendJson(ex, 500, envelope(500, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Params q = new Params(ex.getRequestURI().getRawQuery());
        switch (path) {
            case TIMESTAMP_PATH -> ok(ex, "GET", System::currentTimeMillis);
            case "/wallpaper/categories" -> ok(ex, "GET", () -> categories(ex, q));
            case "/wallpaper/list" -> ok(ex, "GET", () -> list(ex, q));
            case "/wallpaper/hot" -> ok(ex, "GET", this::hot);
            case "/wallpaper/search" -> ok(ex, "GET", () -> search(ex, q));
            case "/ai/keywords" -> ok(ex, "GET", () -> ai.get("keywords"));
            case "/ai/config" -> ok(ex, "GET", this::aiConfig);
            case "/ai/text2img" -> ok(ex, "POST", () -> text2img(ex, q));
            default -> {
                if (path.startsWith("/media/")) {
                    media(ex, path);
                } else {
                    throw new HttpError(404, "not found");
                }
            }
        }
    }

    // ---- wallpaper API ----

    private List<Map<String, Object>> categories(HttpExchange ex, Params q) {
        Integer type = q.optInt("type");
        if (type != null && type != 1 && type != 2) {
            throw new BadRequest("type must be 1 or 2");
        }
        String base = base(ex);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Catalog.Category c : catalog.categories(type)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("name", c.name);
            m.put("beforeIcon", base + "/media/icon/" + c.id + "_before.png");
            m.put("afterIcon", base + "/media/icon/" + c.id + "_after.png");
            out.add(m);
        }
        return out;
    }

    private Map<String, Object> list(HttpExchange ex, Params q) {
        Integer categoryId = q.optInt("categoryId");
        if (categoryId == null) {
            throw new BadRequest("categoryId is required");
        }
        int type = q.intOr("type", 0);
        int page = q.intOr("page", 1);
        int pageSize = q.intOr("pageSize", 20);
        checkPaging(page, pageSize);
        q.optBoolean("newUser"); // accepted (checked) but does not change the answer
        Integer offset = q.optInt("offset"); // when given, the page starts there instead of at page
        if (offset != null && offset < 0) {
            throw new BadRequest("offset must not be negative");
        }
        List<Catalog.Wallpaper> all = catalog.list(categoryId, type);
        int from = (int) Math.min(offset != null ? offset : (long) (page - 1) * pageSize, all.size());
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pages", (all.size() + pageSize - 1) / pageSize);
        data.put("records", records(ex, all.subList(from, to)));
        return data;
    }

    private Map<String, Object> hot() {
        List<Map<String, String>> list = new ArrayList<>();
        for (String word : catalog.hotWords) {
            list.add(Map.of("name", word));
        }
        return Map.of("list", list);
    }

    private Map<String, Object> search(HttpExchange ex, Params q) {
        String keyword = q.get("keyword");
        if (keyword == null || keyword.isBlank()) {
            throw new BadRequest("keyword is required");
        }
        int type = q.intOr("type", 0);
        int page = q.intOr("page", 1);
        int pageSize = q.intOr("pageSize", 20);
        checkPaging(page, pageSize);
        Integer cursor = null;
        for (int sortId : q.intList("lastSortIds")) {
            cursor = cursor == null ? sortId : Math.max(cursor, sortId);
        }
        List<Catalog.Wallpaper> hits = catalog.search(keyword.trim(), type, cursor,
                (int) Math.min((long) (page - 1) * pageSize, Integer.MAX_VALUE), pageSize);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", records(ex, hits));
        data.put("lastSortIds", hits.isEmpty() ? null : List.of(hits.get(hits.size() - 1).sortId));
        return data;
    }

    private static void checkPaging(int page, int pageSize) {
        if (page < 1) {
            throw new BadRequest("page must be at least 1");
        }
        if (pageSize < 1 || pageSize > MAX_PAGE_SIZE) {
            throw new BadRequest("pageSize must be between 1 and " + MAX_PAGE_SIZE);
        }
    }

    private List<Map<String, Object>> records(HttpExchange ex, List<Catalog.Wallpaper> wallpapers) {
        String base = base(ex);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Catalog.Wallpaper w : wallpapers) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", w.id);
            m.put("title", w.title);
            m.put("type", w.type);
            m.put("sourceUrl", base + (w.type == 1 ? "/media/video/" + w.id + ".mp4" : "/media/image/" + w.id + ".png"));
            m.put("sourceUrlSmall", base + "/media/thumb/" + w.id + ".png");
            m.put("categoryId", String.valueOf(w.categoryId));
            m.put("duration", w.duration);
            m.put("tag", w.tag);
            m.put("isPayEnable", false);
            m.put("sortId", w.sortId);
            out.add(m);
        }
        return out;
    }

    // ---- AI stand-in ----

    private Map<String, Object> aiConfig() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("resolutionList", ai.get("resolutionList"));
        data.put("styleList", ai.get("styleList"));
        return data;
    }

    /** Plain stand-in for the renderer: a solid PNG of the asked ratio, coloured from text and style. */
    private Map<String, Object> text2img(HttpExchange ex, Params q) throws IOException {
        JsonObject body = new JsonObject();
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!raw.isBlank()) {
            try {
                body = JsonParser.parseString(raw).getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                throw new BadRequest("body is not a JSON object");
            }
        }
        String text = field(body, q, "text");
        String styleType = field(body, q, "styleType");
        String sizeType = field(body, q, "sizeType");
        if (text == null || text.isBlank()) {
            throw new BadRequest("text is required");
        }
        Double ratio = null;
        for (JsonElement e : ai.getAsJsonArray("resolutionList")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(sizeType)) {
                ratio = e.getAsJsonObject().get("ratio").getAsDouble();
            }
        }
        if (ratio == null) {
            throw new BadRequest("unknown sizeType: " + sizeType);
        }
        int height = (int) Math.round(AI_IMAGE_WIDTH / ratio);
        byte[] png = Media.png(AI_IMAGE_WIDTH, height, Media.colorForText(text + "|" + styleType));
        return Map.of("imageBase64", Base64.getEncoder().encodeToString(png));
    }

    private static String field(JsonObject body, Params q, String name) {
        JsonElement e = body.get(name);
        return e != null && !e.isJsonNull() ? e.getAsString() : q.get(name);
    }

    // ---- media ----

    private void media(HttpExchange ex, String path) throws IOException {
        requireMethod(ex, "GET");
        Matcher icon = ICON.matcher(path);
        if (icon.matches()) {
            Catalog.Category c = catalog.category(Integer.parseInt(icon.group(1)));
            if (c == null) {
                throw new HttpError(404, "no such category");
            }
            int rgb = Media.colorForId(c.id);
            send(ex, 200, "image/png", Media.png(96, 96, icon.group(2).equals("after") ? rgb : rgb >> 1 & 0x7F7F7F));
            return;
        }
        Matcher m = MEDIA.matcher(path);
        if (!m.matches()) {
            throw new HttpError(404, "no such media");
        }
        String kind = m.group(1);
        boolean video = kind.equals("video");
        Catalog.Wallpaper w = catalog.wallpaper(Integer.parseInt(m.group(2)));
        if (w == null || video != m.group(3).equals("mp4") || video && w.type != 1) {
            throw new HttpError(404, "no such media");
        }
        if (video) {
            send(ex, 200, "video/mp4", Media.video(w.id));
        } else if (kind.equals("thumb")) {
            send(ex, 200, "image/png", Media.png(180, 320, Media.colorForId(w.id)));
        } else {
            send(ex, 200, "image/png", Media.png(540, 960, Media.colorForId(w.id)));
        }
    }

    // ---- helpers ----

    private static void requireMethod(HttpExchange ex, String method) {
        if (!ex.getRequestMethod().equals(method)) {
            throw new HttpError(405, "method not allowed");
        }
    }

    /** The absolute base for URLs in replies, from the request's Host header. */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port() : host);
    }

    /** Computes the data of a successful reply; may throw BadRequest. */
    private interface Data {
        Object get() throws IOException;
    }

    /** Checks the method, then answers {"code":0,"msg":"ok","data":...}. */
    private void ok(HttpExchange ex, String method, Data data) throws IOException {
        requireMethod(ex, method);
        sendJson(ex, 200, envelope(0, "ok", data.get()));
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length); // fixed length: sets Content-Length
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query parameters; a parameter given twice keeps every value. */
    private static final class Params {
        private final Map<String, List<String>> values = new LinkedHashMap<>();

        Params(String rawQuery) {
            if (rawQuery == null) {
                return;
            }
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw new BadRequest("bad query encoding");
            }
        }

        String get(String name) {
            List<String> v = values.get(name);
            return v == null ? null : v.get(0);
        }

        /** The integer value, or null when absent or empty. */
        Integer optInt(String name) {
            String v = get(name);
            if (v == null || v.isBlank()) {
                return null;
            }
            return parseInt(name, v);
        }

        int intOr(String name, int fallback) {
            Integer v = optInt(name);
            return v == null ? fallback : v;
        }

        Boolean optBoolean(String name) {
            String v = get(name);
            if (v == null || v.isBlank()) {
                return null;
            }
            if (!v.equals("true") && !v.equals("false")) {
                throw new BadRequest(name + " must be true or false");
            }
            return Boolean.valueOf(v);
        }

        /** Integers from "a,b", "[a,b]" or the parameter repeated; empty when absent. */
        List<Integer> intList(String name) {
            List<Integer> out = new ArrayList<>();
            for (String v : values.getOrDefault(name, List.of())) {
                for (String part : v.replace("[", "").replace("]", "").split(",")) {
                    if (!part.isBlank()) {
                        out.add(parseInt(name, part));
                    }
                }
            }
            return out;
        }

        private static int parseInt(String name, String v) {
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new BadRequest(name + " must be an integer: " + v);
            }
        }
    }
}
