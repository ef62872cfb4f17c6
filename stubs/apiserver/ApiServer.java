// Stand-in for the app's API server: a small JDK HttpServer answering the app's endpoints
// from data.json (classpath /apiserver/) and from each request.
package apiserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String API = "/api.php/provide/";
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, String> users = new HashMap<>();
    private final List<Map<String, String>> feedbacks = new CopyOnWriteArrayList<>();

    private ApiServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(ApiServer.class.getResourceAsStream("/apiserver/data.json"), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(r, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return "http://localhost:" + getPort();
    }

    public JsonObject getData() {
        return data;
    }

    public List<Map<String, String>> getFeedbacks() {
        return feedbacks;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server stand-in on " + s.getUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            String h = ex.getRequestHeaders().getFirst("Host");
            String host = "http://" + (h != null ? h : "localhost:" + getPort());
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/media/") || path.startsWith("/img/")) {
                String name = path.substring(path.indexOf('/', 1) + 1);
                InputStream in = name.isEmpty() || name.contains("/") ? null : ApiServer.class.getResourceAsStream("/apiserver" + path);
                if (in == null) {
                    send(ex, 404, "text/plain", "not found");
                    return;
                }
                try (in) {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream", in.readAllBytes());
                }
                return;
            }
            if (path.startsWith("/arthtml/")) {
                JsonObject p = obj(data.getAsJsonObject("pages"), path.substring(9).replace("/", ""));
                send(ex, p == null ? 404 : 200, "text/html; charset=utf-8", p == null ? "页面不存在" : "<html><head><title>" + str(p, "title")
                        + "</title></head><body><h3>" + str(p, "title") + "</h3><p>" + str(p, "body") + "</p></body></html>");
                return;
            }
            String ep = path.startsWith(API) ? path.substring(API.length()) : "";
            JsonObject streams = data.getAsJsonObject("streams");
            if (ep.equals("stream")) {
                JsonObject st = obj(streams, q.get("key"));
                if (st == null) {
                    json(ex, 404, res(0, "未知的key", null));
                    return;
                }
                if (!method.equals(str(st, "method"))) {
                    json(ex, 405, res(0, "请求方式错误", null));
                    return;
                }
                for (Map.Entry<String, JsonElement> e : st.getAsJsonObject("header").entrySet()) {
                    if (!e.getValue().getAsString().equals(ex.getRequestHeaders().getFirst(e.getKey()))) {
                        json(ex, 403, res(0, "请求头错误: " + e.getKey(), null));
                        return;
                    }
                }
                JsonArray list = new JsonArray();
                for (JsonElement e : st.getAsJsonArray("stream")) {
                    JsonObject s = e.getAsJsonObject().deepCopy();
                    if (s.has("m3u8_url")) s.addProperty("m3u8_url", abs(host, str(s, "m3u8_url")));
                    list.add(s);
                }
                Map<String, Object> d = new HashMap<>(Map.of("stream", list));
                if (st.has("types")) d.put("video", Map.of("stream_types", Map.of("default", st.get("types"))));
                json(ex, 200, Map.of("data", Map.of("data", d)));
                return;
            }
            if (!List.of("advert", "user_info", "version", "feedback", "vod_detail", "hits_update", "parse").contains(ep)) {
                json(ex, 404, res(0, "接口不存在", null));
                return;
            }
            if (!method.equals(ep.equals("feedback") ? "POST" : "GET")) {
                json(ex, 405, res(0, "请求方式错误", null));
                return;
            }
            if (ep.equals("advert")) {
                JsonObject ad = obj(data.getAsJsonObject("adverts"), q.get("flag"));
                json(ex, ad == null ? 404 : 200, ad == null ? res(0, "未知广告位", null) : ad);
                return;
            }
            json(ex, 200, api(ep, q, ex, host, streams));
        } catch (RuntimeException e) {
            json(ex, 500, res(0, String.valueOf(e), null));
        }
    }

    // BaseResponse endpoints
    private JsonObject api(String ep, Map<String, String> q, HttpExchange ex, String host, JsonObject streams) throws IOException {
        if (ep.equals("user_info")) {
            String device = q.get("device_id");
            if (device == null || device.isEmpty()) return res(0, "缺少device_id", null);
            JsonObject u = data.getAsJsonObject("user");
            String no = users.computeIfAbsent(device, k -> String.valueOf(u.get("first_no").getAsLong() + users.size()));
            return res(1, "ok", Map.of("user_name", str(u, "user_name"), "user_no", no));
        }
        if (ep.equals("version")) {
            JsonObject v = data.getAsJsonObject("version").deepCopy();
            v.addProperty("download_url", abs(host, str(v, "download_url")));
            return res(1, "ok", v);
        }
        if (ep.equals("feedback")) {
            q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            if (q.getOrDefault("content", "").trim().isEmpty()) return res(0, "内容不能为空", null);
            feedbacks.add(q);
            return res(1, "提交成功", null);
        }
        JsonObject v = null;
        for (JsonElement e : data.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("vod_id").getAsString().equals(q.get("id"))) v = e.getAsJsonObject();
        }
        if (v == null) return res(0, "视频不存在", null);
        int id = v.get("vod_id").getAsInt();
        if (ep.equals("hits_update")) {
            v.addProperty("vod_hits", v.get("vod_hits").getAsInt() + 1);
            return res(1, "ok", v.get("vod_hits"));
        }
        JsonArray eps = v.getAsJsonArray("episodes");
        if (ep.equals("vod_detail")) {
            JsonArray list = new JsonArray();
            for (int i = 0; i < eps.size(); i++) {
                JsonObject e = eps.get(i).getAsJsonObject();
                List<String> urls = new ArrayList<>();
                for (int j = 0; j < e.getAsJsonArray("src").size(); j++) urls.add(API + "parse?id=" + id + "&ep=" + i + "&src=" + j);
                list.add(GSON.toJsonTree(Map.of("name", e.get("name"), "urls", urls)));
            }
            JsonObject d = v.deepCopy();
            d.remove("episodes");
            d.addProperty("vod_pic", abs(host, str(v, "vod_pic")));
            d.add("vod_play_list", list);
            return res(1, "ok", d);
        }
        // parse
        JsonElement e = at(eps, q.get("ep"));
        JsonElement s = e == null ? null : at(e.getAsJsonObject().getAsJsonArray("src"), q.get("src"));
        if (s == null) return res(0, "地址不存在", null);
        JsonObject src = s.getAsJsonObject(), st = obj(streams, str(src, "key"));
        if (src.has("broken") || (src.has("key") && st == null)) return res(0, "解析失败", null);
        return res(1, "ok", st == null ? Map.of("url", abs(host, str(src, "url")), "type", "", "http_type", "GET", "header", Map.of())
                : Map.of("url", host + API + "stream?key=" + str(src, "key"), "type", "HTTP", "http_type", str(st, "method"), "header", st.get("header")));
    }

    private static JsonObject res(int code, String msg, Object d) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (d != null) o.add("data", GSON.toJsonTree(d));
        return o;
    }

    private static JsonObject obj(JsonObject o, String key) {
        return key != null && o.get(key) instanceof JsonObject ? o.getAsJsonObject(key) : null;
    }

    private static JsonElement at(JsonArray a, String i) {
        try {
            return a.get(Integer.parseInt(i));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static String abs(String host, String url) {
        return url.isEmpty() || url.startsWith("http") ? url : host + url;
    }

    private static Map<String, String> params(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    private static void json(HttpExchange ex, int status, Object o) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(o));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
