/*
 * Stand-in for the app's backend (written for this project, not the real service).
 * One small HTTP server holding everything in memory (Store). It serves:
 *   /service/api/...              the app's JSON endpoints ({code,msg,data}, always HTTP 200)
 *   /service/api/upload           multipart image upload; files come back from /uploads/...
 *   /OrderCenter/AnalyzeAdress    the address analysis that util/AddressMatchUtils calls
 *   /fuwu.html /xieyi.html /logOutRule.html   agreement pages
 *   /static/...png                generated placeholder images for seed icons and heads
 *   /static/miniqr/<id>.png       the user's QR code: a link of this origin naming the user
 *   /admin/...                    worker/platform steps (AdminApi), never a payment
 * The HTTP layer is written on a plain ServerSocket because the app's GET query strings are
 * not URL-encoded (raw UTF-8, spaces), which com.sun.net.httpserver refuses with 400.
 *
 * Start: java com.nordeza.stub.backend.BackendServer [port] [publicBaseUrl]; from tests:
 * BackendServer s = BackendServer.start(0); s.baseUrl(); s.store(); s.stop().
 */
package com.nordeza.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String API = "/service/api";
    static final String JSON = "application/json; charset=utf-8";

    /** One endpoint: returns the data of a success (or an Ok/Raw) or throws Fail. */
    public interface Handler { Object handle(Req r) throws Exception; }

    /** A business error: code 500 (or 301) with a user-facing msg. */
    public static class Fail extends RuntimeException {
        final int code;
        Fail(String msg) { this(500, msg); }
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** A success with its own msg. */
    static class Ok {
        final String msg; final Object data;
        Ok(String msg, Object data) { this.msg = msg; this.data = data; }
        Ok(String msg) { this(msg, null); }
    }

    /** A JSON object from key, value, key, value, ... */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A response that is not the JSON envelope. */
    static class Raw {
        final int status; final String type; final byte[] body;
        Raw(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        Raw(String type, String text) { this(200, type, text.getBytes(StandardCharsets.UTF_8)); }
    }

    static class Part { String name, filename, contentType; byte[] data; }

    /** One request: method, decoded path, lenient parameters (query + form/multipart), caller. */
    public static class Req {
        String method, path, rawQuery = "";
        final Map<String, String> headers = new HashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Part> parts = new HashMap<>();
        byte[] body = new byte[0];
        String token;
        Store.User user;

        /** Trimmed parameter; absent and the text "null" give "". */
        String str(String k) {
            String v = params.get(k);
            return v == null || v.trim().equals("null") ? "" : v.trim();
        }

        boolean has(String k) { return !str(k).isEmpty(); }

        int num(String k) {
            try { return Integer.parseInt(str(k)); } catch (NumberFormatException e) { return 0; }
        }

        /** A decimal parameter, or null when it is empty or not a number. */
        BigDecimal dec(String k) {
            try { return has(k) ? new BigDecimal(str(k)) : null; } catch (NumberFormatException e) { return null; }
        }
    }

    private static class Route {
        final boolean auth; final Handler handler;
        Route(boolean auth, Handler handler) { this.auth = auth; this.handler = handler; }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Object[]> recentPosts = new LinkedHashMap<>();
    private final Store store;
    private final ServerSocket socket;
    private final String baseUrl;
    private final ExecutorService pool;
    private final Map<String, byte[]> placeholders = new HashMap<>();
    /** One log line per request on stdout. */
    public volatile boolean logRequests = true;
    /** A successful create-type POST repeated within this time gets the first answer (Volley's retry). */
    public volatile long duplicateWindowMillis = 3000;

    private BackendServer(int port, String publicBaseUrl) throws IOException {
        store = new Store();
        socket = new ServerSocket(port);
        String base = publicBaseUrl != null && !publicBaseUrl.isEmpty() ? publicBaseUrl : "http://localhost:" + socket.getLocalPort();
        baseUrl = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        UserApi.register(this, store);
        OrderApi.register(this, store);
        AdminApi.register(this, store);
        route("/upload", false, this::upload); // token checked there
        pool.execute(this::acceptLoop);
    }

    /** Starts on the port (0 = a free one); image URLs are built from http://localhost:port. */
    public static BackendServer start(int port) throws IOException { return new BackendServer(port, null); }

    /** Starts on the port; image URLs are built from publicBaseUrl (e.g. what a device reaches). */
    public static BackendServer start(int port, String publicBaseUrl) throws IOException { return new BackendServer(port, publicBaseUrl); }

    public String baseUrl() { return baseUrl; }
    public int port() { return socket.getLocalPort(); }
    public Store store() { return store; }

    public void stop() {
        try { socket.close(); } catch (IOException ignored) { }
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port, args.length > 1 ? args[1] : System.getProperty("backend.publicUrl"));
        System.out.println("Backend stand-in running at " + s.baseUrl() + " (API: " + s.baseUrl() + API + ")");
        Thread.currentThread().join(); // the server's threads are daemons
    }

    /** Registers an API endpoint under /service/api. */
    void route(String path, boolean auth, Handler h) { routes.put(API + path, new Route(auth, h)); }

    /** Registers an endpoint outside /service/api (admin, address analysis). */
    void routeAbs(String path, Handler h) { routes.put(path, new Route(false, h)); }

    /** Absolute URL for a path of this server ("/uploads/.."); absolute input is kept. */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) return path == null ? "" : path;
        return baseUrl + (path.startsWith("/") ? "" : "/") + path;
    }

    // ------------------------------------------------------------------ dispatch
    private Raw dispatch(Req r) {
        String p = r.path;
        if ("GET".equals(r.method) || "HEAD".equals(r.method)) {
            if (p.startsWith("/uploads/")) {
                Store.Upload u;
                synchronized (store) { u = store.uploads.get(p.substring("/uploads/".length())); }
                return u == null ? new Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8)) : new Raw(200, u.contentType, u.data);
            }
            if (p.startsWith("/static/miniqr/")) return new Raw(200, "image/png", qrCode(url("/share?userId=" + p.replaceAll("\\D", ""))));
            if (p.startsWith("/static/")) return new Raw(200, "image/png", placeholder(p));
            List<String> page = store.seed.pages.get(p.substring(1)); // title, paragraph
            if (page != null) {
                return new Raw("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.get(0)
                        + "</title></head><body><h3>" + page.get(0) + "</h3><p>" + page.get(1) + "</p></body></html>");
            }
        }
        Route route = routes.get(p.endsWith("/") && p.length() > 1 ? p.substring(0, p.length() - 1) : p);
        if (route == null) return envelope(404, "接口不存在：" + p, null);
        String key = null;
        if ("POST".equals(r.method) && isCreate(p) && duplicateWindowMillis > 0) {
            key = r.token + " " + p + " " + new String(r.body, StandardCharsets.UTF_8);
            synchronized (recentPosts) {
                long now = System.currentTimeMillis();
                recentPosts.values().removeIf(v -> now - (Long) v[0] > duplicateWindowMillis);
                Object[] hit = recentPosts.get(key);
                if (hit != null) return (Raw) hit[1]; // Volley's retry of the same POST
            }
        }
        Raw out;
        synchronized (store) {
            try {
                r.user = store.userByToken(r.token);
                if (route.auth && r.user == null) throw new Fail(301, "token 不存在");
                Object res = route.handler.handle(r);
                if (res instanceof Raw) out = (Raw) res;
                else if (res instanceof Ok) out = envelope(0, ((Ok) res).msg, ((Ok) res).data);
                else out = envelope(0, "操作成功", res);
            } catch (Fail f) {
                out = envelope(f.code, f.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                out = envelope(500, "服务器繁忙，请稍后再试", null);
            }
        }
        if (key != null && new String(out.body, StandardCharsets.UTF_8).startsWith("{\"code\":0,")) synchronized (recentPosts) { recentPosts.put(key, new Object[]{System.currentTimeMillis(), out}); }
        return out;
    }

    private static boolean isCreate(String p) {
        return p.endsWith("/order/add") || p.endsWith("/user/reg") || p.endsWith("/order/payInit") || p.endsWith("/user/buy_vip")
                || p.endsWith("/wallet/recharge") || p.endsWith("/wallet/withdrawApply");
    }

    private static Raw envelope(int code, String msg, Object data) {
        return new Raw(JSON, GSON.toJson(data == null ? map("code", code, "msg", msg) : map("code", code, "msg", msg, "data", data)));
    }

    // ------------------------------------------------------------------ uploads and images
    private Object upload(Req r) {
        String dir = r.str("dir").replaceAll("[^A-Za-z0-9_-]", "");
        if (dir.isEmpty()) dir = "goods";
        // the licence ("business") is uploaded on the registration screen, before any login
        if (r.user == null && !dir.equals("business")) throw new Fail(301, "token 不存在");
        Part f = r.parts.get("file");
        if (f == null || f.data == null || f.data.length == 0) throw new Fail("请选择要上传的文件");
        String ext = "jpg";
        String fn = f.filename == null ? "" : f.filename.toLowerCase(Locale.ROOT);
        Matcher m = Pattern.compile("\\.(jpe?g|png|gif|webp|bmp|mp4)$").matcher(fn);
        if (m.find()) ext = m.group(1);
        String name = dir + "/" + Store.fmt("yyyyMMdd", store.now()) + "/" + store.hex(8) + "." + ext;
        String type = ext.equals("mp4") ? "video/mp4" : "image/" + (ext.equals("jpg") ? "jpeg" : ext);
        store.uploads.put(name, new Store.Upload(f.contentType != null && !f.contentType.isEmpty() ? f.contentType : type, f.data));
        String url = url("/uploads/" + name);
        if (dir.equals("goods") && r.user != null) store.addGallery(r.user, url);
        return new Ok("上传成功", map("url", url));
    }

    /** A PNG of the QR code that encodes text, as a scanner reads it. */
    private static byte[] qrCode(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small solid-colour PNG per path, so seed icons and heads load in image views. */
    private byte[] placeholder(String path) {
        synchronized (placeholders) {
            return placeholders.computeIfAbsent(path, p -> {
                java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
                int rgb = 0x404040 | (p.hashCode() & 0xbfbfbf);
                for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, rgb);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try { javax.imageio.ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
                return out.toByteArray();
            });
        }
    }

    // ------------------------------------------------------------------ HTTP/1.1
    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    private void serve(Socket s) {
        try (Socket sock = s) {
            sock.setSoTimeout(60000);
            InputStream in = new BufferedInputStream(sock.getInputStream());
            OutputStream out = new BufferedOutputStream(sock.getOutputStream());
            while (true) {
                String line = readLine(in);
                if (line == null) return;
                if (line.isEmpty()) continue;
                Req r = new Req();
                int sp = line.indexOf(' '), end = line.lastIndexOf(" HTTP/");
                if (sp < 0 || end <= sp) return;
                r.method = line.substring(0, sp).toUpperCase(Locale.ROOT);
                String target = line.substring(sp + 1, end).trim(); // may hold raw UTF-8 and spaces
                String h;
                while ((h = readLine(in)) != null && !h.isEmpty()) {
                    int c = h.indexOf(':');
                    if (c > 0) r.headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
                }
                if (h == null) return;
                if ("100-continue".equalsIgnoreCase(r.headers.get("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                r.body = readBody(in, r.headers);
                parse(r, target);
                long t0 = System.currentTimeMillis();
                Raw resp = dispatch(r);
                if (logRequests) {
                    String note = resp.type.startsWith("application/json") && resp.body.length < 4096
                            ? new String(resp.body, StandardCharsets.UTF_8).replaceAll("^\\{\"code\":(-?\\d+),\"msg\":\"([^\"]*)\".*$", "$1 $2") : String.valueOf(resp.status);
                    System.out.println("[backend] " + r.method + " " + r.path + " -> " + note + " (" + (System.currentTimeMillis() - t0) + " ms)");
                }
                boolean close = "close".equalsIgnoreCase(r.headers.get("connection"));
                String head = "HTTP/1.1 " + resp.status + (resp.status == 200 ? " OK" : " Not Found") + "\r\n"
                        + "Content-Type: " + resp.type + "\r\nContent-Length: " + resp.body.length + "\r\n"
                        + "Cache-Control: no-store\r\nConnection: " + (close ? "close" : "keep-alive") + "\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                if (!"HEAD".equals(r.method)) out.write(resp.body);
                out.flush();
                if (close) return;
            }
        } catch (SocketException ignored) {
            // client went away or the server stopped
        } catch (IOException e) {
            if (!socket.isClosed() && !(e instanceof java.net.SocketTimeoutException)) e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (b.size() > 65536) throw new IOException("line too long");
            b.write(c);
        }
        if (c == -1 && b.size() == 0) return null;
        String s = new String(b.toByteArray(), StandardCharsets.UTF_8);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            while (true) {
                String size = readLine(in);
                if (size == null) break;
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    String t;
                    while ((t = readLine(in)) != null && !t.isEmpty()) { /* trailers */ }
                    break;
                }
                b.write(readN(in, n));
                readLine(in);
            }
            return b.toByteArray();
        }
        String cl = headers.get("content-length");
        int n = cl == null ? 0 : Integer.parseInt(cl.trim());
        if (n > 32 * 1024 * 1024) throw new IOException("body too large");
        return readN(in, n);
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        int off = 0;
        while (off < n) {
            int k = in.read(b, off, n - off);
            if (k < 0) throw new IOException("body ended early");
            off += k;
        }
        return b;
    }

    // ------------------------------------------------------------------ parameters
    private static void parse(Req r, String target) {
        int q = target.indexOf('?');
        r.path = percentDecode(q < 0 ? target : target.substring(0, q));
        if (q >= 0) {
            r.rawQuery = target.substring(q + 1);
            for (String pair : r.rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int e = pair.indexOf('=');
                // not URL-encoded by the app: raw text; "+" stays "+", %XX is decoded when present
                r.params.put(percentDecode(e < 0 ? pair : pair.substring(0, e)), e < 0 ? "" : percentDecode(pair.substring(e + 1)));
            }
        }
        String ct = r.headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
        if (ct.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE).matcher(r.headers.get("content-type"));
            if (m.find()) multipart(r, m.group(1));
        } else if (r.body.length > 0 && !ct.startsWith("application/json")) {
            for (String pair : new String(r.body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int e = pair.indexOf('=');
                r.params.put(formDecode(e < 0 ? pair : pair.substring(0, e)), e < 0 ? "" : formDecode(pair.substring(e + 1)));
            }
        }
        String token = r.headers.get("token");
        if (token == null || token.isEmpty()) {
            String auth = r.headers.getOrDefault("authorization", "");
            token = auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : r.params.get("token");
        }
        r.token = token == null || token.isEmpty() ? null : token.trim();
    }

    private static String formDecode(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    /** Decodes %XX sequences (as UTF-8) and leaves everything else, "+" included, as it is. */
    static String percentDecode(String s) {
        if (s.indexOf('%') < 0) return s;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] in = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < in.length; i++) {
            if (in[i] == '%' && i + 2 < in.length && hexVal(in[i + 1]) >= 0 && hexVal(in[i + 2]) >= 0) {
                b.write(hexVal(in[i + 1]) * 16 + hexVal(in[i + 2]));
                i += 2;
            } else {
                b.write(in[i]);
            }
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hexVal(byte c) { return Character.digit((char) c, 16); }

    private static void multipart(Req r, String boundary) {
        byte[] body = r.body, delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            Part p = new Part();
            for (String h : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = h.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-type:")) p.contentType = h.substring(13).trim();
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(h);
                    if (n.find()) p.name = n.group(1);
                    Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(h);
                    if (f.find()) p.filename = f.group(1);
                }
            }
            p.data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            if (p.name != null) {
                r.parts.put(p.name, p);
                if (p.filename == null) r.params.put(p.name, new String(p.data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
