// Stand-in for the app's backend, which can't be had here: the JDK's HTTP server answering every
// endpoint the app calls from what it sends and what is stored in memory, seeded from
// stubs/server/seed.json. HTTPS on 127.0.0.1:443 for the host names in stubs/server/hosts (a
// self-signed certificate made with keytool), plain HTTP on 127.0.0.1:8089 for the app's http://
// addresses, which reach it through -Dhttp.proxyHost. Routes go by path, on every host name; a
// leading "/a" is dropped, as the app reaches the same endpoints with and without it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    public static final int HTTPS_PORT = 443;
    public static final int HTTP_PORT = 8089;
    static final String STORE_PASSWORD = "changeit";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One request: its path without "/a", and every parameter it sent (query, form or multipart). */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    public static class Upload {
        public String fileName;
        public byte[] data;
    }

    /** A raw reply (an uploaded file served back), as opposed to an object sent as JSON. */
    public static class Raw {
        final byte[] data;
        final String type;

        Raw(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    public interface Route {
        Object handle(Req req) throws Exception;
    }

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private static StubServer running;

    public StubServer(Store store) {
        this.store = store;
        Accounts.register(this);
        Seniors.register(this);
        Mine.register(this);
        Home.register(this);
        Work.register(this);
        Shop.register(this);
        Community.register(this);
        Friends.register(this);
    }

    public void route(String path, Route route) {
        routes.put(normalize(path), route);
    }

    static String normalize(String path) {
        if (path.startsWith("/a/")) path = path.substring(2);
        while (path.endsWith("/") && path.length() > 1) path = path.substring(0, path.length() - 1);
        return path;
    }

    /** Starts the server for this JVM once; a second call, or one from another class loader, finds it running. */
    public static synchronized StubServer ensureStarted() throws Exception {
        if (running == null && System.getProperty("stubserver.running") == null) {
            StubServer s = new StubServer(Store.seeded());
            try {
                s.start();
            } catch (BindException e) {
                return null; // already serving in this JVM, from another class loader
            }
            running = s;
        }
        return running;
    }

    public void start() throws Exception {
        SSLContext ssl = SSLContext.getInstance("TLS");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore())) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", HTTPS_PORT), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", HTTP_PORT), 50);
        for (HttpServer s : new HttpServer[]{https, http}) {
            s.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            s.setExecutor(Executors.newFixedThreadPool(4));
            s.start();
            servers.add(s);
        }
        System.setProperty("stubserver.running", "true");
        System.out.println("stub server: https://127.0.0.1:" + HTTPS_PORT + " and http://127.0.0.1:" + HTTP_PORT);
    }

    public void stop() {
        for (HttpServer s : servers) s.stop(0);
        System.clearProperty("stubserver.running");
    }

    /** The PKCS12 key store (also the app's trust store), made with keytool for the names in hosts. */
    static File keystore() throws Exception {
        File ks = new File(System.getProperty("stubserver.keystore", "target/stub-server.p12"));
        File hosts = new File(System.getProperty("stubserver.hosts", "stubs/server/hosts"));
        if (ks.exists() && ks.lastModified() >= hosts.lastModified()) return ks;
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String line : Files.readAllLines(hosts.toPath())) {
            String[] w = line.trim().split("\\s+");
            if (w.length == 2 && !line.startsWith("#")) san.append(",dns:").append(w[1]);
        }
        ks.getAbsoluteFile().getParentFile().mkdirs();
        Files.deleteIfExists(ks.toPath());
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stub server", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", ks.getPath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                .inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
        return ks;
    }

    private void serve(HttpExchange ex) throws IOException {
        Object reply;
        int status = 200;
        Req req = new Req();
        try {
            req.method = ex.getRequestMethod();
            req.path = normalize(ex.getRequestURI().getPath());
            parse(ex, req);
            Route route = routes.get(req.path);
            if (route == null && (req.path.startsWith("/upload/") || req.path.startsWith("/news/"))) route = this::file;
            System.out.println(req.method + " " + ex.getRequestURI().getPath() + " " + req.params
                    + (req.files.isEmpty() ? "" : " files " + req.files.keySet()));
            if (route == null) {
                status = 404;
                reply = Map.of("result", 1, "message", "no such endpoint: " + req.path);
            } else {
                synchronized (store) {
                    reply = route.handle(req);
                }
                if (reply == null) status = 404;
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = Map.of("result", 1, "message", String.valueOf(e));
        }
        byte[] body;
        String type;
        if (reply instanceof Raw) {
            body = ((Raw) reply).data;
            type = ((Raw) reply).type;
        } else {
            body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object file(Req req) {
        byte[] data = store.uploads.get(req.path);
        if (data == null) return null;
        String type = java.net.URLConnection.guessContentTypeFromName(req.path);
        return new Raw(data, type == null ? "application/octet-stream" : type);
    }

    private static void parse(HttpExchange ex, Req req) throws IOException {
        form(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.ISO_8859_1), req.params);
        } else if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
        }
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // past the boundary and its CRLF
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                Upload u = new Upload();
                u.fileName = fileName;
                u.data = data;
                req.files.put(name, u);
            } else if (name != null) {
                req.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        new StubServer(Store.seeded()).start();
    }
}
