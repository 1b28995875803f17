// Stands in for the app's servers, which cannot be reached here: the main server (maip/), the IM
// and contacts server (moa5/api/), quick notifications, the speech server, the xtsdk server and the
// sockets of the IM client and the voice assistant. One local HTTP server on 127.0.0.1 and one
// WebSocket server beside it; each speaks the envelope and encoding its part of the app reads,
// starts from data.json and keeps in memory what the app sends.
package local.backend;

import com.google.gson.Gson;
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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The local stand-in for every server the app talks to. {@link #start()} returns the HTTP port;
 * {@link #wsPort()} gives the WebSocket port. Paths on the HTTP port:
 * <ul>
 * <li>{@code /maip/...} main server (ApiClient.serverBaseUrl = {@link #baseUrl()})</li>
 * <li>{@code /moa5/api/...} IM and contacts server (IMInitialize.BASE_HEAD_URL)</li>
 * <li>{@code /v1/origin/fast/notification/api/...} quick notifications (AppConfig base URL)</li>
 * <li>{@code /speech/...} speech server (ixbevio.ApiConfig.baseUrl)</li>
 * <li>{@code /xtsdk/api/...} xtsdk server (ApiUrls.host)</li>
 * <li>{@code /imsdk/...} message relay for the IM client stand-in</li>
 * <li>{@code /zego/...} the video engine's room service (its stand-in reaches it at ApiUrls.host)</li>
 * <li>{@code /files/<id>} every upload, for download</li>
 * <li>{@code /ws/...} redirected to the WebSocket port (IMApi.AudioToText)</li>
 * </ul>
 */
public final class BackendStandIn {

    static final Gson GSON = new Gson();

    private final String dataSource;
    private HttpServer http;
    private Sockets sockets;
    private ExecutorService executor;

    JsonObject data;
    final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 1000000L * 1000L);
    final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    MainServer main;
    ImServer im;
    QuickNotifyServer quickNotify;
    SpeechServer speech;
    XtsdkServer xtsdk;
    VideoRooms videoRooms;

    /** Starting data from the data.json beside this class. */
    public BackendStandIn() {
        this(null);
    }

    /** Starting data from the given file (null: data.json beside this class). */
    public BackendStandIn(String dataFile) {
        this.dataSource = dataFile;
    }

    /** Loads the starting data, binds both servers on 127.0.0.1 and returns the HTTP port. */
    public synchronized int start() throws IOException {
        if (http != null) {
            return port();
        }
        reset();
        sockets = new Sockets(this, new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        sockets.startAndWait();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return port();
    }

    /** Starts over from the starting data: what the app sent before is dropped, its sign-ins stay (each test's app does this). */
    public synchronized void reset() throws IOException {
        MainServer oldMain = main;
        ImServer oldIm = im;
        QuickNotifyServer oldQuickNotify = quickNotify;
        XtsdkServer oldXtsdk = xtsdk;
        SpeechServer oldSpeech = speech;
        data = loadData(dataSource);
        main = new MainServer(this);
        im = new ImServer(this);
        quickNotify = new QuickNotifyServer(this);
        speech = new SpeechServer(this);
        xtsdk = new XtsdkServer(this);
        videoRooms = new VideoRooms();
        // Sign-ins stay: the app in this JVM keeps the tokens it was given in its statics.
        if (oldMain != null) {
            main.keepSignIns(oldMain);
            im.keepSignIns(oldIm);
            quickNotify.keepSignIns(oldQuickNotify);
            xtsdk.keepSignIns(oldXtsdk);
            speech.keepSignIns(oldSpeech);
        }
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
        if (sockets != null) {
            sockets.shutdown();
            sockets = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int wsPort() {
        return sockets.getPort();
    }

    /** "http://127.0.0.1:port/", the root every HTTP setting of the app is built on. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** "ws://127.0.0.1:wsPort", the root of the sockets (IM client relay, voice assistant). */
    public String wsUrl() {
        return "ws://127.0.0.1:" + wsPort();
    }

    /**
     * A request to the xtsdk server from another client than the app (another user's phone, the
     * user's PC), as the server takes it once the envelope is open: params is its JSON. Returns
     * the answer's rsCode ("0" success).
     */
    public synchronized String xtsdkRequest(String uid, String path, String params) {
        Reply reply = xtsdk.act(uid, path, JsonParser.parseString(params).getAsJsonObject());
        return JsonParser.parseString(new String(reply.body, StandardCharsets.UTF_8)).getAsJsonObject().get("rsCode").getAsString();
    }

    /** Another phone's video engine starts publishing its stream in a video room. */
    public synchronized void publishVideo(String room, String stream, String user) {
        publishVideo(room, stream, user, user);
    }

    /** Another phone's video engine starts publishing its stream in a video room, under its user's name. */
    public synchronized void publishVideo(String room, String stream, String user, String name) {
        videoRooms.publish(room, stream, user, name);
    }

    /** Another phone's video engine stops publishing its stream in a video room (its user left the room). */
    public synchronized void stopVideo(String room, String stream) {
        videoRooms.stop(room, stream);
    }

    /** The user's Windows client asks the IM server for a quick login (the phone is asked to confirm); returns the task's id. */
    public synchronized String pcAsksQuickLogin(String phone) {
        return im.pcQuickLogin(phone);
    }

    /** A PC quick-login task's state: "0" asked, "1" confirmed on the phone, "2" refused; null when unknown. */
    public String pcQuickLoginState(String taskId) {
        return im.pcLogins.get(taskId);
    }

    /** The IM messages the xtsdk server holds for this user, as another phone of the user would pull them: [{type, data, from, time, ...}]. */
    public JsonArray xtsdkInbox(String uid) {
        return xtsdk.inbox(uid);
    }

    /** The last SMS code the main server "sent" to this phone number, or null. */
    public String lastSmsCode(String phone) {
        return main.smsCodes.get(phone);
    }

    /** The administrator's switch of the skin in data.json (off at start): while on, the app is offered it. */
    public synchronized void enableSkin(boolean enabled) {
        data.getAsJsonObject("skin").addProperty("enabled", enabled);
    }

    /** The administrator's switch of the main server's maintenance (off at start): while on, its signed-in API answers HTTP 503. */
    public synchronized void maintainMain(boolean on) {
        main.maintenance = on;
    }

    /** The administrator's switch of the IM server's maintenance (off at start): while on, its API answers 503. */
    public synchronized void maintainIm(boolean on) {
        im.maintenance = on;
    }

    /** The body of the last report the app sent to this main-server path (e.g. "feedback/info/uploadFeedback"), or null. */
    public synchronized JsonElement lastReport(String path) {
        JsonElement last = null;
        for (JsonElement e : main.reports) {
            if (path.equals(str(e.getAsJsonObject(), "path"))) {
                last = e.getAsJsonObject().get("body");
            }
        }
        return last;
    }

    /** The speech server's log of a realtime record: its steps (handleStatus) and recognizer sessions (fileId), in order. */
    public synchronized JsonArray speechLiveLog(String recordId) {
        JsonArray log = new JsonArray();
        for (JsonObject e : speech.liveLog) {
            if (recordId.equals(str(e, "convertId"))) {
                log.add(e);
            }
        }
        return log;
    }

    /** The bytes of a file stored here, by the address the server gave for it, or null. */
    public byte[] storedFile(String url) {
        StoredFile f = files.get(url.substring(url.lastIndexOf('/') + 1));
        return f == null ? null : f.bytes;
    }

    // ------------------------------------------------------------------ data

    private static JsonObject loadData(String path) throws IOException {
        Reader reader;
        if (path != null) {
            reader = Files.newBufferedReader(new File(path).toPath(), StandardCharsets.UTF_8);
        } else {
            InputStream in = BackendStandIn.class.getResourceAsStream("data.json");
            if (in == null) {
                File f = new File("stubs/local/backend/data.json");
                if (!f.exists()) {
                    throw new IOException("data.json not found on the classpath (local/backend/) or at " + f.getAbsolutePath());
                }
                in = Files.newInputStream(f.toPath());
            }
            reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        }
        try (Reader r = reader) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    JsonObject user(String uid) {
        if (uid == null) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (uid.equalsIgnoreCase(str(e.getAsJsonObject(), "uid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject userByPhone(String phone) {
        if (phone == null) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (phone.equals(str(e.getAsJsonObject(), "phone"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject dept(String id) {
        for (JsonElement e : data.getAsJsonArray("departments")) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The company a department belongs to: the top of its parent chain. */
    JsonObject company(String deptId) {
        JsonObject d = dept(deptId);
        while (d != null && str(d, "parentId") != null) {
            d = dept(str(d, "parentId"));
        }
        return d;
    }

    /** Pushes an event to the IM clients of these phones that hold the socket open. */
    void pushTo(List<String> phones, JsonObject event) {
        if (sockets != null) {
            sockets.push(phones, event);
        }
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Keeps an upload and returns its id; it is served at /files/<id>. */
    String storeFile(String name, String contentType, byte[] bytes) {
        String id = nextId();
        files.put(id, new StoredFile(name, contentType, bytes));
        return id;
    }

    String fileUrl(String id) {
        return baseUrl() + "files/" + id;
    }

    static final class StoredFile {
        final String name;
        final String contentType;
        final byte[] bytes;

        StoredFile(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType == null ? "application/octet-stream" : contentType;
            this.bytes = bytes;
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            String p = call.path;
            if ("/xtsdk/api/im/upload".equals(p)) {
                reply = xtsdk.upload(call);
            } else if ("/xtsdk/api/im/pull".equals(p)) {
                // a long poll of the IM client: it waits outside the lock, so other requests go on
                reply = xtsdk.pull(call);
            } else synchronized (this) {
                if (p.startsWith("/maip/")) {
                    reply = main.handle(call, p.substring("/maip/".length()));
                } else if (p.startsWith("/moa5/api/")) {
                    reply = im.handle(call, p.substring("/moa5/api/".length()));
                } else if (p.startsWith("/v1/origin/fast/notification/api/")) {
                    reply = quickNotify.handle(call, p.substring("/v1/origin/fast/notification/api/".length()));
                } else if (p.startsWith("/speech/")) {
                    reply = speech.handle(call, p.substring("/speech/".length()));
                } else if (p.startsWith("/xtsdk/api/")) {
                    reply = xtsdk.handle(call, p.substring("/xtsdk/api/".length()));
                } else if (p.startsWith("/zego/")) {
                    reply = videoRooms.handle(call, p.substring("/zego/".length()));
                } else if (p.startsWith("/imsdk/")) {
                    reply = im.relay(call, p.substring("/imsdk/".length()));
                } else if (p.startsWith("/ai/hnydai/")) {
                    reply = AiServer.handle(this, call, p.substring("/ai/hnydai/".length()));
                } else if (p.startsWith("/ws/")) {
                    // The IM voice to text socket (IMApi.AudioToText) lives on the WebSocket port.
                    reply = new Reply(307, "text/plain", new byte[0]);
                    reply.headers.put("Location", wsUrl().replaceFirst("^ws", "http") + p);
                } else if (p.startsWith("/files/")) {
                    reply = download(p.substring("/files/".length()), call.header("Range"));
                } else {
                    JsonObject body = new JsonObject();
                    body.addProperty("status", 404);
                    body.addProperty("error", "Not Found");
                    body.addProperty("path", p);
                    reply = Reply.json(404, body);
                }
            }
        } catch (Exception e) {
            JsonObject body = new JsonObject();
            body.addProperty("status", 500);
            body.addProperty("error", String.valueOf(e));
            reply = Reply.json(500, body);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** A stored upload; "Range: bytes=N-" (the download resume the app sends) gives the rest from N. */
    Reply download(String id, String range) {
        StoredFile f = files.get(id);
        if (f == null) {
            JsonObject body = new JsonObject();
            body.addProperty("status", 404);
            body.addProperty("error", "文件不存在");
            return Reply.json(404, body);
        }
        int from = 0;
        if (range != null && range.matches("bytes=\\d+-")) {
            from = Integer.parseInt(range.substring(6, range.length() - 1));
        }
        if (from > 0 && from < f.bytes.length) {
            Reply r = new Reply(206, f.contentType, java.util.Arrays.copyOfRange(f.bytes, from, f.bytes.length));
            r.headers.put("Content-Range", "bytes " + from + "-" + (f.bytes.length - 1) + "/" + f.bytes.length);
            return r;
        }
        Reply r = new Reply(200, f.contentType, f.bytes);
        try {
            r.headers.put("Content-Disposition", "attachment; filename=\"" + URLEncoder.encode(f.name, "UTF-8") + "\"");
        } catch (Exception ignored) {
        }
        return r;
    }

    /** One HTTP request, read whole. */
    static final class Call {
        final String method;
        /** Path with repeated slashes folded, as the app sometimes joins "x/" and "/y". */
        final String path;
        final Map<String, String> query;
        final com.sun.net.httpserver.Headers headers;
        final byte[] body;
        private Map<String, Part> parts;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            query = decodePairs(exchange.getRequestURI().getRawQuery());
            headers = exchange.getRequestHeaders();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            body = out.toByteArray();
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object, or null when it is not one. */
        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(text());
                return e.isJsonObject() ? e.getAsJsonObject() : null;
            } catch (Exception e) {
                return null;
            }
        }

        /** Form fields of an x-www-form-urlencoded body. */
        Map<String, String> form() {
            return decodePairs(text());
        }

        /** Parts of a multipart/form-data body, by field name. */
        Map<String, Part> parts() {
            if (parts == null) {
                parts = Part.parse(header("Content-Type"), body);
            }
            return parts;
        }

        /** A field from the query, the form or the multipart body. */
        String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            String type = header("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                Part p = parts().get(name);
                return p == null ? null : p.text();
            }
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                return form().get(name);
            }
            return null;
        }

        static Map<String, String> decodePairs(String raw) {
            Map<String, String> map = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) {
                return map;
            }
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                try {
                    String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                    String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                    map.put(k, v);
                } catch (Exception ignored) {
                }
            }
            return map;
        }
    }

    /** One part of a multipart body. */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        static Map<String, Part> parse(String contentType, byte[] body) {
            Map<String, Part> map = new LinkedHashMap<>();
            int b = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (b < 0) {
                return map;
            }
            String boundary = contentType.substring(b + "boundary=".length()).replace("\"", "").split(";")[0].trim();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delimiter, start);
                if (next < 0) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                int dataStart = headerEnd + 4;
                int dataEnd = next - 2; // CRLF before the next delimiter
                byte[] bytes = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, bytes, 0, bytes.length);
                String name = attribute(head, "name");
                String type = null;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        type = line.substring("content-type:".length()).trim();
                    }
                }
                if (name != null) {
                    map.put(name, new Part(name, attribute(head, "filename"), type, bytes));
                }
                pos = next;
            }
            return map;
        }

        private static String attribute(String head, String key) {
            int i = head.indexOf("; " + key + "=\"");
            if (i < 0) {
                return null;
            }
            int start = i + key.length() + 4;
            return head.substring(start, head.indexOf('"', start));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /** One HTTP answer. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(JsonElement body) {
            return json(200, body);
        }
    }

    /** Gson tree of any value. */
    static JsonElement tree(Object value) {
        return GSON.toJsonTree(value);
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add((String) keyValues[i], keyValues[i + 1] instanceof JsonElement ? (JsonElement) keyValues[i + 1] : tree(keyValues[i + 1]));
        }
        return o;
    }

    static int intOf(Object value, int fallback) {
        try {
            if (value instanceof JsonElement) {
                return ((JsonElement) value).getAsInt();
            }
            return value == null ? fallback : (int) Double.parseDouble(value.toString());
        } catch (Exception e) {
            return fallback;
        }
    }

    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new java.util.ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }
}
