// Stand-in for the app's own backend server (com.heloo.video.status), written from the
// app's calls. The real server is not available; this one runs on this machine only.
// JDK only. Run with JDK 17 single-file launch:
//   java stubs/backend/BackendServer.java <port> <appKey> <dataDir> <storeDir>
// Endpoints: GET api/categories, GET api/languages, POST api/install, POST api/upload,
// GET api/videos_by_tag?tag=..., GET files/<name>, GET terms.html|privacy.html|about.html

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;

public class BackendServer {
    static final java.nio.charset.Charset UTF8 = StandardCharsets.UTF_8;
    static int port;
    static String appKey;
    static Path dataDir, storeDir, filesDir, recordsFile, installsFile;
    static final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    static final List<Map<String, Object>> videos = new ArrayList<>();
    static final Pattern HASHTAG = Pattern.compile("#(\\w+)", Pattern.UNICODE_CHARACTER_CLASS);
    static final Pattern FILE_NAME = Pattern.compile("[A-Za-z0-9_-][A-Za-z0-9._-]*");

    public static void main(String[] args) throws Exception {
        if (args.length != 4) {
            System.err.println("usage: java BackendServer.java <port> <appKey> <dataDir> <storeDir>");
            System.exit(2);
        }
        port = Integer.parseInt(args[0]);
        appKey = args[1];
        dataDir = Paths.get(args[2]);
        storeDir = Paths.get(args[3]);
        filesDir = storeDir.resolve("files");
        recordsFile = storeDir.resolve("videos.jsonl");
        installsFile = storeDir.resolve("installs.txt");
        Files.createDirectories(filesDir);
        for (Object u : (List<?>) Json.parse(readData("users.json"))) {
            Map<String, Object> m = asMap(u);
            users.put(String.valueOf(m.get("id")), m);
        }
        if (Files.exists(recordsFile))
            for (String line : Files.readAllLines(recordsFile, UTF8))
                if (!line.isBlank()) videos.add(asMap(Json.parse(line)));

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", BackendServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("backend stand-in listening on http://127.0.0.1:" + port + "/");
    }

    static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            boolean get = method.equals("GET"), post = method.equals("POST");
            switch (path) {
                case "/api/categories": case "/api/languages":
                    if (!get) { send(ex, 405, "application/json", "{\"error\":\"method not allowed\"}"); return; }
                    String name = path.endsWith("categories") ? "categories.json" : "languages.json";
                    send(ex, 200, "application/json", Json.write(Json.parse(readData(name))));
                    return;
                case "/api/install":
                    if (!post) { send(ex, 405, "application/json", "{\"error\":\"method not allowed\"}"); return; }
                    install(ex);
                    return;
                case "/api/upload":
                    if (!post) { send(ex, 405, "application/json", "{\"error\":\"method not allowed\"}"); return; }
                    upload(ex);
                    return;
                case "/api/videos_by_tag":
                    if (!get) { send(ex, 405, "application/json", "{\"error\":\"method not allowed\"}"); return; }
                    videosByTag(ex);
                    return;
                case "/terms.html": case "/privacy.html": case "/about.html":
                    if (!get) break;
                    send(ex, 200, "text/html; charset=utf-8", readData(path.substring(1)));
                    return;
            }
            if (get && path.startsWith("/files/")) { serveFile(ex, path.substring(7)); return; }
            send(ex, 404, "application/json", "{\"error\":\"not found\"}");
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "application/json", Json.write(Map.of("error", String.valueOf(e)))); } catch (IOException ignored) { }
        }
    }

    // ---- endpoints ----

    static void install(HttpExchange ex) throws IOException {
        Map<String, String> form = parseUrlEncoded(new String(ex.getRequestBody().readAllBytes(), UTF8));
        boolean ok = appKey.equals(form.get("oklol"));
        if (ok) synchronized (BackendServer.class) {
            long n = Files.exists(installsFile) ? Long.parseLong(Files.readString(installsFile).trim()) : 0;
            Files.writeString(installsFile, (n + 1) + "\n");
        }
        send(ex, 200, "application/json", Json.write(Map.of("status", ok)));
    }

    static void upload(HttpExchange ex) throws IOException {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct == null ? "" : ct);
        if (ct == null || !ct.toLowerCase().startsWith("multipart/form-data") || !bm.find()) {
            reply(ex, 400, "expected multipart/form-data with a boundary");
            return;
        }
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        parseMultipart(ex.getRequestBody().readAllBytes(), bm.group(1), fields, files);
        Map<String, Object> user = users.get(fields.get("id"));
        if (!appKey.equals(fields.get("oklol")) || user == null || !String.valueOf(user.get("key")).equals(fields.get("key"))) {
            reply(ex, 401, "app key or user id/key not accepted");
            return;
        }
        byte[] video = files.get("uploaded_file"), thumb = files.get("uploaded_file_thum");
        if (video == null || video.length == 0 || thumb == null || thumb.length == 0) {
            reply(ex, 400, "uploaded_file and uploaded_file_thum are both required and must not be empty");
            return;
        }
        long id;
        synchronized (BackendServer.class) {
            id = 1;
            for (Map<String, Object> v : videos) id = Math.max(id, ((Number) v.get("id")).longValue() + 1);
            Files.write(filesDir.resolve(id + ".mp4"), video);
            Files.write(filesDir.resolve(id + ".jpg"), thumb);
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("id", id);
            rec.put("user_id", fields.get("id"));
            for (String k : new String[]{"title", "description", "language", "categories", "displayType"})
                rec.put(k.equals("categories") ? "category" : k, fields.getOrDefault(k, ""));
            rec.put("video", id + ".mp4");
            rec.put("thumb", id + ".jpg");
            rec.put("downloads", 0); rec.put("likes", 0); rec.put("comments", 0);
            Files.writeString(recordsFile, Json.write(rec) + "\n", UTF8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            videos.add(rec);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 200); out.put("id", id);
        send(ex, 200, "application/json", Json.write(out));
    }

    static void videosByTag(HttpExchange ex) throws IOException {
        String tag = parseUrlEncoded(ex.getRequestURI().getRawQuery()).getOrDefault("tag", "").trim();
        if (tag.startsWith("#")) tag = tag.substring(1);
        if (tag.isEmpty()) { send(ex, 400, "application/json", "[]"); return; }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port : host) + "/";
        List<Object> out = new ArrayList<>();
        List<Map<String, Object>> snapshot;
        synchronized (BackendServer.class) { snapshot = new ArrayList<>(videos); }
        Collections.reverse(snapshot); // newest first
        for (Map<String, Object> v : snapshot) {
            Matcher m = HASHTAG.matcher(String.valueOf(v.get("description")));
            boolean hit = false;
            while (!hit && m.find()) hit = m.group(1).equalsIgnoreCase(tag);
            if (!hit) continue;
            Map<String, Object> user = users.getOrDefault(String.valueOf(v.get("user_id")), Map.of());
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", v.get("id"));
            o.put("title", v.get("title"));
            o.put("description", v.get("description"));
            for (String k : new String[]{"downloads", "likes", "comments"}) o.put(k, v.getOrDefault(k, 0L));
            o.put("thumb", base + "files/" + v.get("thumb"));
            o.put("video", base + "files/" + v.get("video"));
            o.put("user_name", user.getOrDefault("name", ""));
            o.put("user_image", user.getOrDefault("image", ""));
            out.add(o);
        }
        send(ex, 200, "application/json", Json.write(out));
    }

    static void serveFile(HttpExchange ex, String name) throws IOException {
        Path p = FILE_NAME.matcher(name).matches() ? filesDir.resolve(name) : null; // plain names only
        if (p == null || !Files.isRegularFile(p)) {
            send(ex, 404, "application/json", "{\"error\":\"not found\"}");
            return;
        }
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        sendBytes(ex, 200, type, Files.readAllBytes(p));
    }

    // ---- helpers ----

    static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlfDelim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(), start);
            if (headEnd < 0) break;
            int end = indexOf(body, crlfDelim, headEnd + 2); // part content ends at CRLF--boundary
            if (end < 0) break;
            String headers = new String(body, start, headEnd - start, UTF8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            Matcher name = Pattern.compile("(?i)content-disposition:[^\r\n]*?\\bname=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (Pattern.compile("(?i)content-disposition:[^\r\n]*?\\bfilename=").matcher(headers).find())
                    files.put(name.group(1), content);
                else fields.put(name.group(1), new String(content, UTF8));
            }
            pos = end + 2;
        }
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static Map<String, String> parseUrlEncoded(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, UTF8), URLDecoder.decode(v, UTF8));
        }
        return m;
    }

    static String readData(String name) throws IOException { return Files.readString(dataDir.resolve(name), UTF8); }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object o) { return (Map<String, Object>) o; }

    static void reply(HttpExchange ex, int code, String message) throws IOException {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code); m.put("message", message);
        send(ex, 200, "application/json", Json.write(m));
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        sendBytes(ex, status, type.startsWith("application/json") ? "application/json; charset=utf-8" : type, body.getBytes(UTF8));
    }

    static void sendBytes(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /** Minimal JSON: objects -> LinkedHashMap, arrays -> ArrayList, numbers -> Long/Double. */
    static class Json {
        final String s; int i;
        Json(String s) { this.s = s; }
        static Object parse(String s) {
            Json j = new Json(s);
            Object v = j.value();
            j.ws();
            if (j.i != s.length()) throw new IllegalArgumentException("trailing data at " + j.i);
            return v;
        }
        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++; ws();
                if (s.charAt(i) == '}') { i++; return m; }
                do { ws(); String k = string(); ws(); expect(':'); m.put(k, value()); ws(); } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') throw new IllegalArgumentException("expected } at " + (i - 1));
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++; ws();
                if (s.charAt(i) == ']') { i++; return l; }
                do { l.add(value()); ws(); } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') throw new IllegalArgumentException("expected ] at " + (i - 1));
                return l;
            }
            if (c == '"') return string();
            for (String lit : new String[]{"true", "false", "null"})
                if (s.startsWith(lit, i)) { i += lit.length(); return lit.equals("null") ? null : Boolean.valueOf(lit); }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String num = s.substring(st, i);
            if (num.isEmpty()) throw new IllegalArgumentException("bad JSON at " + st);
            return num.matches("-?\\d+") ? (Object) Long.parseLong(num) : (Object) Double.parseDouble(num);
        }
        void expect(char c) { if (s.charAt(i++) != c) throw new IllegalArgumentException("expected " + c + " at " + (i - 1)); }
        String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break; case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break; case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(e);
                }
            }
            return b.toString();
        }
        static String write(Object o) {
            if (o == null) return "null";
            if (o instanceof Number || o instanceof Boolean) return String.valueOf(o);
            if (o instanceof Map) {
                StringJoiner j = new StringJoiner(",", "{", "}");
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) j.add(quote(String.valueOf(e.getKey())) + ":" + write(e.getValue()));
                return j.toString();
            }
            if (o instanceof List) {
                StringJoiner j = new StringJoiner(",", "[", "]");
                for (Object v : (List<?>) o) j.add(write(v));
                return j.toString();
            }
            return quote(String.valueOf(o));
        }
        static String quote(String s) {
            StringBuilder b = new StringBuilder("\"");
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c == '\n') b.append("\\n");
                else if (c == '\r') b.append("\\r");
                else if (c == '\t') b.append("\\t");
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            return b.append('"').toString();
        }
    }
}
