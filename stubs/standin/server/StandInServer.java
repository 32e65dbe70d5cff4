// Stand-in for the app's own servers: one loopback server for all their hosts, HTTPS on 443 and HTTP on 80.
package standin.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The code's host names stay: the JVM is started with
 * -Djdk.net.hosts.file=stubs/server/hosts (all its names on 127.0.0.1) and
 * -Djavax.net.ssl.trustStore=stubs/server/truststore.jks -Djavax.net.ssl.trustStorePassword=changeit.
 * Paths are routed whatever the host, unless a route is kept under method + " " + path (a GET that
 * reads another answer than a post) or host + path (ButterKnifeEndpoints);
 * content comes from stubs/server/seed.json.
 *
 * The certificate (self-signed, for the HTTPS names) was made once with:
 * <pre>
 * keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -startdate 2000/01/01 -validity 36500 \
 *   -storetype PKCS12 -keystore keystore.jks -storepass changeit -keypass changeit \
 *   -dname "CN=mobile.service.example" \
 *   -ext "SAN=dns:mobile.service.example,dns:mobile.esports.example,dns:mobile.api.example,dns:tool.esports.example,dns:service.example,dns:downloads.example"
 * keytool -exportcert -alias standin -keystore keystore.jks -storepass changeit -rfc -file standin.pem
 * keytool -importcert -noprompt -alias standin -file standin.pem -storetype PKCS12 -keystore truststore.jks -storepass changeit
 * </pre>
 *
 * Robolectric loads this class once per sandbox class loader, so the running server is kept in
 * the system properties (JDK types only): start() is idempotent across loaders and reset() reaches
 * the store of whichever loader started it.
 */
public final class StandInServer {

    private static final String REGISTRY_KEY = "standin.server.registry";
    private static final String REQUESTS_KEY = "standin.server.requests";
    private static final String PASSWORD = "changeit";
    /** The terms page that the register screen's 用户协议 link opens (plain HTTP). */
    private static final String TERMS_PAGE = "terms.example/static/terms/content.html";

    private StandInServer() {
    }

    /**
     * Starts the server unless it already runs in this JVM. If port 443 or 80 is taken by another
     * process, that is reported and requests go to whatever listens there.
     */
    public static void start() {
        Map<Object, Object> properties = System.getProperties();
        synchronized (properties) {
            if (properties.get(REGISTRY_KEY) != null) {
                return;
            }
            File dir = serverDir();
            Store store = new Store(new File(dir, "seed.json"));
            Endpoints endpoints = new Endpoints(store);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            });
            HttpServer[] started = new HttpServer[2];
            InetAddress loopback = InetAddress.getLoopbackAddress();
            try {
                HttpsServer https = HttpsServer.create();
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(dir, "keystore.jks"))));
                HttpServer[] servers = {https, HttpServer.create()};
                for (int i = 0; i < servers.length; i++) {
                    HttpServer server = servers[i];
                    int port = i == 0 ? 443 : 80;
                    try {
                        server.bind(new InetSocketAddress(loopback, port), 0);
                    } catch (BindException e) {
                        System.err.println("[stand-in server] port " + port
                                + " is in use by another process; requests go there: " + e.getMessage());
                        continue;
                    }
                    server.createContext("/", exchange -> serve(exchange, store, endpoints));
                    server.setExecutor(executor);
                    // Started from a daemon thread, so its dispatcher is one too and never holds
                    // the JVM open.
                    Thread starter = new Thread(server::start);
                    starter.setDaemon(true);
                    starter.start();
                    starter.join();
                    started[i] = server;
                }
            } catch (Exception e) {
                for (HttpServer server : started) {
                    if (server != null) {
                        server.stop(0);
                    }
                }
                executor.shutdownNow();
                throw new IllegalStateException("stand-in server failed to start", e);
            }
            Runnable reset = store::reset;
            BiFunction<String, String, String> login = (name, password) -> {
                synchronized (store) {
                    JSONObject user = store.userByLogin(name);
                    return user != null && AccountEndpoints.passMd5(user).equals(Endpoints.md5(password))
                            ? store.openSession(user.getString("uid")) : null;
                }
            };
            Function<String, String> sentCode = address -> {
                synchronized (store) {
                    return store.checkTokens().getString(address);
                }
            };
            Function<String, String> userRecord = uid -> {
                synchronized (store) {
                    JSONObject user = store.userByUid(uid);
                    return user == null ? null : user.toJSONString();
                }
            };
            Function<String, String> array = key -> {
                synchronized (store) {
                    return store.array(key).toJSONString();
                }
            };
            BiFunction<String, Map<String, String>, String> call = (path, params) -> {
                synchronized (store) {
                    return endpoints.route(path).handle(new HashMap<>(params)).toJSONString();
                }
            };
            properties.put(REGISTRY_KEY, new Object[]{started[0], started[1], executor, reset, login, sentCode, userRecord, array, call});
        }
    }

    /**
     * Stops the server started by start(), if any; the next start() reads the seed again.
     */
    public static void stop() {
        Map<Object, Object> properties = System.getProperties();
        synchronized (properties) {
            Object[] registry = (Object[]) properties.remove(REGISTRY_KEY);
            if (registry == null) {
                return;
            }
            for (int i = 0; i < 2; i++) {
                if (registry[i] != null) {
                    ((HttpServer) registry[i]).stop(0);
                }
            }
            ((ExecutorService) registry[2]).shutdownNow();
        }
    }

    /**
     * Puts the store back to the seed data: drops every change, session and nonce.
     */
    public static void reset() {
        ((Runnable) registry()[3]).run();
    }

    /**
     * Opens a session for a seeded user as a login would, or returns null for a wrong login or
     * password. The token works as access_token on every endpoint.
     */
    @SuppressWarnings("unchecked")
    public static String login(String login, String password) {
        return ((BiFunction<String, String, String>) registry()[4]).apply(login, password);
    }

    /**
     * The check code the server last sent to a phone number or e-mail address, or null.
     */
    @SuppressWarnings("unchecked")
    public static String sentCode(String address) {
        return ((Function<String, String>) registry()[5]).apply(address);
    }

    /**
     * The server's record of a user, as JSON (pushed settings under "notice_push"), or null.
     */
    @SuppressWarnings("unchecked")
    public static String user(String uid) {
        return ((Function<String, String>) registry()[6]).apply(uid);
    }

    /**
     * A top-level array of the server's data as it stands now, as JSON.
     */
    @SuppressWarnings("unchecked")
    public static String array(String key) {
        return ((Function<String, String>) registry()[7]).apply(key);
    }

    /**
     * Answers a request to an endpoint as the server would, without a connection: a test reads
     * the server's state this way. The answer is the JSON text.
     */
    @SuppressWarnings("unchecked")
    public static String call(String path, Map<String, String> params) {
        return ((BiFunction<String, Map<String, String>, String>) registry()[8]).apply(path, params);
    }

    /**
     * True while the server answers no request (or is not started).
     */
    public static boolean idle() {
        Object[] registry = (Object[]) System.getProperties().get(REGISTRY_KEY);
        return registry == null || ((ThreadPoolExecutor) registry[2]).getActiveCount() == 0;
    }

    /**
     * The last request the server got for a path, as its method and URL (scheme, host and query
     * included), e.g. "POST https://mobile.esports.example/passport_api/register?access_token=…", or null.
     */
    public static String lastRequest(String path) {
        return lastRequests().get(path);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> lastRequests() {
        return (Map<String, String>) System.getProperties().computeIfAbsent(REQUESTS_KEY, key -> new ConcurrentHashMap<String, String>());
    }

    private static Object[] registry() {
        Object[] registry = (Object[]) System.getProperties().get(REGISTRY_KEY);
        if (registry == null) {
            throw new IllegalStateException("stand-in server not started");
        }
        return registry;
    }

    /**
     * The folder of the hosts file named by -Djdk.net.hosts.file, else stubs/server.
     */
    private static File serverDir() {
        String hosts = System.getProperty("jdk.net.hosts.file");
        return hosts != null ? new File(hosts).getAbsoluteFile().getParentFile() : new File("stubs/server");
    }

    private static SSLContext sslContext(File keystoreFile) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystoreFile)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keyStore, PASSWORD.toCharArray());
        // The JDK's own TLS, whatever provider a test host (Robolectric: Conscrypt) put first.
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS classes set up their EC groups once per JVM, from the first provider of EC
        // parameters; Conscrypt fails there. So the first engine is made with Conscrypt held out.
        Provider conscrypt = Security.getProvider("Conscrypt");
        int position = Arrays.asList(Security.getProviders()).indexOf(conscrypt) + 1;
        if (conscrypt != null) {
            Security.removeProvider(conscrypt.getName());
        }
        try {
            context.createSSLEngine();
        } finally {
            if (conscrypt != null) {
                Security.insertProviderAt(conscrypt, position);
            }
        }
        return context;
    }

    private static void serve(HttpExchange exchange, Store store, Endpoints endpoints) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] picture = store.picture(path);
            if (picture != null) {
                send(exchange, 200, "image/jpeg", picture);
                return;
            }
            if (path.startsWith("/static/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("/article/")) {
                String page;
                synchronized (store) {
                    page = ArticleEndpoints.bodyPage(store, path);
                }
                send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8", String.valueOf(page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            lastRequests().put(path, exchange.getRequestMethod() + (exchange instanceof HttpsExchange ? " https://" : " http://") + host + exchange.getRequestURI());
            if ((host + path).equals(TERMS_PAGE)) {
                send(exchange, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>用户协议</title></head>"
                        + "<body><h1>用户协议</h1><p>注册即表示您同意遵守本应用的用户协议与隐私政策。</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] download = ButterKnifeEndpoints.download(host + path);
            if (download != null) {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive", download);
                return;
            }
            Endpoints.Handler handler = endpoints.route(exchange.getRequestMethod() + " " + path);
            handler = handler != null ? handler : endpoints.route(host + path);
            handler = handler != null ? handler : endpoints.route(path);
            if (handler == null) {
                send(exchange, 404, "application/json; charset=utf-8",
                        ("{\"state\":\"NOT_FOUND\",\"status\":0,\"msg\":\"no endpoint " + path + "\"}")
                                .getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), params);
            }
            String json;
            synchronized (store) {
                json = handler.handle(params).toJSONString();
            }
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * First value of a key wins, though a later one replaces an empty one (the AndroidAnnotations
     * screens send an empty user_id of their own before the one their interceptor adds).
     */
    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!params.containsKey(key) || params.get(key).isEmpty()) {
                params.put(key, value);
            }
        }
    }

    /**
     * Text parts become params; a file part gives its file name under the part's name and its
     * size under name + ".size", its bytes in Base64 under name + ".bytes".
     */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find()) {
                continue;
            }
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            if (file.find()) {
                params.put(name.group(1) + ".size", String.valueOf(value.length()));
                params.put(name.group(1) + ".bytes", java.util.Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.ISO_8859_1)));
                value = file.group(1);
            }
            params.putIfAbsent(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A 32x32 PNG of one solid colour, taken from the path, so different images tell apart.
     */
    static byte[] png(String path) throws IOException {
        int hash = path.hashCode();
        byte r = (byte) (70 + (hash & 0x7f));
        byte g = (byte) (70 + ((hash >> 8) & 0x7f));
        byte b = (byte) (70 + ((hash >> 16) & 0x7f));
        int size = 32;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, i = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                raw[i++] = r;
                raw[i++] = g;
                raw[i++] = b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
