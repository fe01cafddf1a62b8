/*
 * Stand-in for the app's backend server, which can't be had: one HTTP server on 127.0.0.1:80 that answers every
 * host name the app uses (stubs/hosts maps them here). It reads requests as the app writes them (the "params"
 * form field, AUTH-USER, the multipart upload), keeps its data in memory, seeded from stubs/backend/data/*.json,
 * and computes each answer from that store and the params. Each area's endpoints are registered by a *Routes class.
 */
package com.selvotor.ecircle.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {

    /** One request: the decoded params and the user the AUTH-USER header names (null when none or wrong). */
    public static class Req {
        public final String path;
        public final Map<String, String> params;
        public final JsonObject user;
        public final List<byte[]> files;

        Req(String path, Map<String, String> params, JsonObject user, List<byte[]> files) {
            this.path = path;
            this.params = params;
            this.user = user;
            this.files = files;
        }

        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public interface Route {
        JsonObject answer(Req r);
    }

    /** A web page the app's WebViews load by GET; r.path holds the whole path (its last part is often an id). */
    public interface Page {
        String html(Req r);
    }

    private static Backend running;

    public final Map<String, JsonArray> tables = new ConcurrentHashMap<>();
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Page> pages = new LinkedHashMap<>();
    private final HttpServer server;
    public String lastSmsCode;

    /** Starts the stand-in once per JVM (tests and the start command share it) and returns it. */
    public static synchronized Backend start() throws IOException {
        if (running == null) running = new Backend();
        return running;
    }

    private Backend() throws IOException {
        File dir = new File(System.getProperty("backend.data", "stubs/backend/data"));
        File[] seeds = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (seeds != null) {
            for (File f : seeds) {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                tables.put(f.getName().replace(".json", ""), new JsonParser().parse(text).getAsJsonArray());
            }
        }
        AccountRoutes.register(this);
        TabRoutes.register(this);
        HomeRoutes.register(this);
        TalentRoutes.register(this);
        MediaRoutes.register(this);
        ProductRoutes.register(this);
        QaRoutes.register(this);
        DqRoutes.register(this);
        AgencyRoutes.register(this);
        PartnerRoutes.register(this);
        ResumeRoutes.register(this);
        EpayRoutes.register(this);
        MyRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void on(String path, Route route) {
        routes.put(path, route);
    }

    /** Serves a GET page at path, or at every path under it when path ends with '/'. */
    public void page(String path, Page page) {
        pages.put(path, page);
    }

    /** Serves each row of a table (path, title, text) at its path as a page with that title and text. */
    public void pages(String table) {
        for (JsonElement e : table(table)) {
            String path = str(e, "path");
            page(path, r -> {
                JsonObject p = find(table, "path", path);
                return html(str(p, "title"), str(p, "text"), null);
            });
        }
    }

    /** Serves path + id (".html" or not): the title (this field) and text of the table's row with that id. */
    public void rowPages(String path, String table, String title) {
        page(path, r -> {
            JsonObject o = find(table, "id", r.path.replaceAll(".*/|\\.html$", ""));
            return o == null ? html("", "暂无数据", null) : html(str(o, title), str(o, "text"), null);
        });
    }

    /** A page with a title and a text; with an answer, its process() hands that to the app's bridge (jsInAndroid.info). */
    public static String html(String title, String text, String answer) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p>"
                + (answer == null ? "" : "<script>function process() { jsInAndroid.info('" + answer + "'); }</script>") + "</body></html>";
    }

    /** A page showing a title and a text that hands info to the app's JS bridge (jsInAndroid.info), as its detail pages do. */
    public static String bridgePage(String title, String text, JsonObject info) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p><script>\n"
                + "var info = " + info + ";\nif (window.jsInAndroid) jsInAndroid.info(JSON.stringify(info));\n</script></body></html>";
    }

    public JsonArray table(String name) {
        return tables.computeIfAbsent(name, n -> new JsonArray());
    }

    /** The first row of a table whose field equals the value, or null (under the lock requests take). */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    public int nextId(String table) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) max = Math.max(max, o.get("id").getAsInt());
        }
        return max + 1;
    }

    // ---- answers

    public static JsonObject answer(String status, String msg, JsonElement content) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (content != null) o.add("content", content);
        return o;
    }

    public static JsonObject ok(JsonElement content) {
        return answer("200", "成功", content);
    }

    public static JsonObject fail(String msg) {
        return answer("400", msg, null);
    }

    /** Rows page..page of size n (pages count from 1); status 400 for an empty page, as the lists expect. */
    public static JsonObject page(JsonArray rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < rows.size() && out.size() < size; i++) out.add(rows.get(i));
        return out.size() == 0 ? answer("400", "暂无数据", out) : ok(out);
    }

    // ---- small helpers the routes share

    /** A field of a row as text: "" where the row or the field is missing or null. */
    public static String str(JsonElement o, String key) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** The logged-in user's uid, "" when nobody is logged in. */
    public static String uid(Req r) {
        return str(r.user, "uid");
    }

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }

    /** The rows of a table whose field equals the value. */
    public static JsonArray rows(Backend b, String table, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.table(table)) {
            if (str(e, field).equals(value)) out.add(e);
        }
        return out;
    }

    // ---- protocol

    /** Undoes the app's params encoding: base64, the 6/3 rotation, base64, then key=value pairs. */
    static Map<String, String> decodeParams(String params) {
        Map<String, String> map = new LinkedHashMap<>();
        if (params == null || params.isEmpty()) return map;
        String r = new String(Base64.getMimeDecoder().decode(params), StandardCharsets.ISO_8859_1);
        String b = r.substring(r.length() - 3) + r.substring(6, r.length() - 3) + r.substring(0, 6);
        String s = new String(Base64.getMimeDecoder().decode(b), StandardCharsets.UTF_8);
        int sig = s.lastIndexOf("signature=");
        if (sig >= 0) s = s.substring(0, sig);
        String last = null;
        for (String piece : s.split("&")) {
            int eq = piece.indexOf('=');
            if (eq < 0) {
                if (last != null) map.put(last, map.get(last) + "&" + piece);
                continue;
            }
            last = piece.substring(0, eq);
            map.put(last, piece.substring(eq + 1));
        }
        map.remove("");
        return map;
    }

    private JsonObject userOf(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("AUTH-USER");
        if (auth == null || auth.equals("0:")) return null;
        try {
            String[] pair = new String(Base64.getDecoder().decode(auth.trim()), StandardCharsets.UTF_8).split(":", 2);
            JsonObject u = find("users", "uid", pair[0]);
            return u != null && pair.length == 2 && u.get("token").getAsString().equals(pair[1]) ? u : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/+", "/").replaceFirst("^/", "");
            byte[] body = readAll(ex.getRequestBody());
            if (ex.getRequestMethod().equals("GET") && uploads.containsKey(path)) {
                send(ex, "image/png", uploads.get(path));
                return;
            }
            Page page = pages.containsKey(path) ? pages.get(path) : pages.get(path.substring(0, path.lastIndexOf('/') + 1));
            if (ex.getRequestMethod().equals("GET") && page != null) {
                String html;
                synchronized (this) {
                    html = page.html(new Req(path, new LinkedHashMap<>(), userOf(ex), new ArrayList<>()));
                }
                send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> params;
            List<byte[]> files = new ArrayList<>();
            if (type.startsWith("multipart/form-data")) {
                params = multipart(body, type.substring(type.indexOf("boundary=") + 9), files);
            } else {
                params = decodeParams(form(new String(body, StandardCharsets.UTF_8)).get("params"));
            }
            Route route = routes.get(path);
            JsonObject reply;
            synchronized (this) {
                reply = route == null ? answer("404", "no such path: " + path, null)
                        : route.answer(new Req(path, params, userOf(ex), files));
            }
            send(ex, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, "application/json; charset=utf-8", fail(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    /** Text parts go to the params, file parts (photo[]) to files, in order. */
    private static Map<String, String> multipart(byte[] body, String boundary, List<byte[]> files) {
        Map<String, String> params = new LinkedHashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String data = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            int n = head.indexOf("name=\"");
            if (n < 0) continue;
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            if (head.contains("filename=")) files.add(data.getBytes(StandardCharsets.ISO_8859_1));
            else params.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
