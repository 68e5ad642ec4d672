// Stub backend: the small server the Firebase stand-ins talk to (callable functions, auth, Firestore, Storage, App Check, websocket).
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import stub.common.Json;

/**
 * Start it in-process with {@link #start()} (free ports on this machine's loopback address, or on
 * the host named by the system property {@code who.stub.host}), then {@link #installAsBackend()} to
 * point the Firebase stand-ins at it. Standalone: {@code java stub.server.StubServer [httpPort [wsPort]]}.
 *
 * <p>Endpoints: POST /{function} (callable protocol, also /mainFunctions); POST /_stub/auth/{signInWithCustomToken,
 * refreshIdToken, sendVerificationCode, signInWithPhoneNumber}; GET /_stub/firestore/document?path=&after=&wait_ms=;
 * POST /_stub/storage/upload?name= and GET /_stub/storage/download?name=; POST /_stub/appcheck/token;
 * GET /_stub/pages/{privacy,tos}; GET /_stub/store/update (the version the store offers); and the websocket at
 * ws://host:wsPort/ws.
 */
public final class StubServer implements AutoCloseable {

    public static final String HOST_PROPERTY = "who.stub.host";
    static final long MAX_WAIT_MILLIS = 30_000;

    private final State state = new State();
    private final String host;
    private HttpServer http;
    private ExecutorService executor;
    private SocketServer socket;
    private Services services;

    private StubServer(String host) {
        this.host = host;
    }

    /** Starts on free ports. */
    public static StubServer start() throws IOException {
        return start(0, 0);
    }

    /** Starts on the given ports (0 picks a free one). */
    public static StubServer start(int httpPort, int socketPort) throws IOException {
        String configured = System.getProperty(HOST_PROPERTY);
        String host = configured != null && !configured.trim().isEmpty()
                ? configured.trim() : InetAddress.getLoopbackAddress().getHostAddress();
        StubServer server = new StubServer(host);
        server.open(httpPort, socketPort);
        return server;
    }

    private void open(int httpPort, int socketPort) throws IOException {
        AtomicInteger threads = new AtomicInteger();
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server-" + threads.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), httpPort), 64);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        services = new Services(this);
        http.start();
        int port = socketPort != 0 ? socketPort : freePort();
        socket = new SocketServer(new InetSocketAddress(InetAddress.getByName(host), port), state, services.wallet::connected);
        socket.start();
        try {
            socket.awaitStart();
        } catch (Exception e) {
            close();
            throw new IOException("websocket server did not start: " + e.getMessage(), e);
        }
    }

    private int freePort() throws IOException {
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName(host))) {
            probe.setReuseAddress(true);
            return probe.getLocalPort();
        }
    }

    public State state() {
        return state;
    }

    /** Base of the callable functions and the other endpoints, e.g. http://host:port (no trailing slash). */
    public String baseUrl() {
        return "http://" + hostForUrl() + ":" + http.getAddress().getPort();
    }

    public String websocketUrl() {
        return "ws://" + hostForUrl() + ":" + socket.getPort() + "/ws";
    }

    private String hostForUrl() {
        return host.indexOf(':') >= 0 ? "[" + host + "]" : host;
    }

    /** Points the Firebase stand-ins of this JVM at this server (system properties who.functions.url and who.backend.url). */
    public StubServer installAsBackend() {
        System.setProperty("who.functions.url", baseUrl());
        System.setProperty("who.backend.url", baseUrl());
        return this;
    }

    /** Sends a websocket message {id, type, data} to the user's open connections; returns how many got it. */
    public int send(String uid, String type, Object data) {
        return socket.send(uid, type, data);
    }

    void closeSockets(String uid) {
        socket.closeAll(uid);
    }

    /**
     * The server logs the user out (another device took the account): the user's open connections are
     * told (user_logged_out), then the sessions they were signed in with end and the connections close.
     * Returns how many connections were told (0: none open, nothing ends).
     */
    public int forceLogout(String uid) {
        int told = send(uid, "user_logged_out", java.util.Map.of("timestamp", System.currentTimeMillis()));
        if (told > 0) {
            state.revokeSessions(uid);
            closeSockets(uid);
        }
        return told;
    }

    // ------------------------------------------------------------------------------- for tests

    /** Credits the user these amounts one after the other (as an admin does), each pushed to the app as a coin update. */
    public void creditCoins(String uid, int... amounts) {
        synchronized (state) {
            for (int amount : amounts) {
                services.wallet.credit(state.user(uid), amount);
            }
        }
    }

    /** Marks an in-app purchase token as paid, so consumeAndroidInappPurchase credits it (once). */
    public void acceptPurchaseToken(String token) {
        synchronized (state) {
            services.wallet.acceptPurchaseToken(token);
        }
    }

    /** Marks a subscription token as paid; paymentOk false makes it a subscription with a payment problem. */
    public void acceptSubscriptionToken(String token, boolean paymentOk) {
        synchronized (state) {
            services.wallet.acceptSubscriptionToken(token, paymentOk);
        }
    }

    /** A ready account (no device), e.g. a popular user to find in discover or to call. */
    public State.User addUser(String name, int gender, String birthday, boolean popular) {
        synchronized (state) {
            State.User user = state.createUser();
            user.profile.put("name", name);
            user.profile.put("gender", gender);
            user.profile.put("birthday", birthday);
            user.popular = popular;
            return user;
        }
    }

    /** The user reports received so far: {reporter, reported, livestream_id, reason, image_id, location, at}. */
    public List<Map<String, Object>> reports() {
        synchronized (state) {
            return services.social.reports();
        }
    }

    /** The names of the callable functions the server answers. */
    public List<String> functionNames() {
        return services.functions.names();
    }

    @Override
    public void close() {
        if (services != null) {
            services.close();
        }
        if (http != null) {
            http.stop(0);
        }
        if (socket != null) {
            try {
                socket.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    // ------------------------------------------------------------------------------- routing

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/_stub/auth/")) {
                auth(exchange, path.substring("/_stub/auth/".length()));
            } else if (path.equals("/_stub/firestore/document")) {
                document(exchange);
            } else if (path.equals("/_stub/storage/upload")) {
                upload(exchange);
            } else if (path.equals("/_stub/storage/download")) {
                download(exchange);
            } else if (path.equals("/_stub/appcheck/token")) {
                // Any request gets a token here, whatever its method or body. The App Check
                // service issues a token only in exchange for a valid attestation from a provider
                // such as Play Integrity.
                reply(exchange, 200, state.issueAppCheckToken());
            } else if (path.startsWith("/_stub/pages/")) {
                page(exchange, path.substring("/_stub/pages/".length()));
            } else if (path.equals("/_stub/store/update")) {
                Map<String, Object> release = new LinkedHashMap<>();
                release.put("version_code", state.storeVersionCode());
                reply(exchange, 200, release);
            } else {
                callable(exchange, path.substring(1));
            }
        } catch (CallError e) {
            reply(exchange, e.httpStatus(), e.body());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            reply(exchange, 503, new CallError("UNAVAILABLE", "server stopping", null, null).body());
        } catch (RuntimeException e) {
            reply(exchange, 500, new CallError("INTERNAL", String.valueOf(e), null, null).body());
        } finally {
            exchange.close();
        }
    }

    private void callable(HttpExchange exchange, String name) throws IOException, CallError {
        if (name.isEmpty() || name.contains("/")) {
            throw new CallError("NOT_FOUND", "No function at /" + name, null, null);
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            throw CallError.invalidArgument("Callable functions take POST requests.");
        }
        Map<String, Object> body = jsonBody(exchange);
        if (body == null || !body.containsKey("data")) {
            throw CallError.invalidArgument("Request body must be {\"data\": ...}.");
        }
        String uid = null;
        String bearer = bearer(exchange);
        if (bearer != null) {
            uid = state.uidOfIdToken(bearer);
            if (uid == null) {
                throw CallError.unauthenticated();
            }
        }
        Object result = services.functions.dispatch(name, body.get("data"), uid);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result", result);
        reply(exchange, 200, reply);
    }

    private void auth(HttpExchange exchange, String operation) throws IOException, CallError {
        Map<String, Object> body = jsonBody(exchange);
        if (body == null) {
            throw CallError.invalidArgument("JSON body required");
        }
        State.Session session;
        switch (operation) {
            case "signInWithCustomToken":
                session = state.signInWithCustomToken(string(body, "token"));
                if (session == null) {
                    throw new CallError("INVALID_ARGUMENT", "INVALID_CUSTOM_TOKEN", null, null);
                }
                break;
            case "refreshIdToken":
                session = state.refresh(string(body, "refresh_token"));
                if (session == null) {
                    throw new CallError("UNAUTHENTICATED", "INVALID_REFRESH_TOKEN", null, null);
                }
                break;
            case "sendVerificationCode": {
                String phone = string(body, "phone_number");
                if (phone == null || !phone.matches("\\+[1-9][0-9]{6,14}")) {
                    throw new CallError("INVALID_ARGUMENT", "INVALID_PHONE_NUMBER", null, null);
                }
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("verification_id", state.startVerification(phone));
                reply(exchange, 200, reply);
                return;
            }
            case "signInWithPhoneNumber":
                session = state.signInWithPhone(string(body, "verification_id"), string(body, "code"));
                if (session == null) {
                    throw new CallError("INVALID_ARGUMENT", "INVALID_CODE", null, null);
                }
                break;
            default:
                throw new CallError("NOT_FOUND", "No auth operation " + operation, null, null);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("uid", session.uid);
        reply.put("id_token", session.idToken);
        reply.put("refresh_token", session.refreshToken);
        reply.put("expires_in", session.expiresInSeconds);
        State.User user = state.user(session.uid);
        if (user != null && user.phoneNumber != null) {
            reply.put("phone_number", user.phoneNumber);
        }
        reply(exchange, 200, reply);
    }

    private void document(HttpExchange exchange) throws IOException, CallError, InterruptedException {
        Map<String, String> query = query(exchange);
        String path = query.get("path");
        if (path == null || path.isEmpty()) {
            throw CallError.invalidArgument("path required");
        }
        long after = parseLong(query.get("after"), -1);
        long wait = Math.min(MAX_WAIT_MILLIS, Math.max(0, parseLong(query.get("wait_ms"), 0)));
        reply(exchange, 200, state.awaitDocument(path, after, wait));
    }

    private void upload(HttpExchange exchange) throws IOException, CallError {
        String name = query(exchange).get("name");
        if (name == null || name.isEmpty()) {
            throw CallError.invalidArgument("name required");
        }
        String bearer = bearer(exchange);
        String uid = bearer == null ? null : state.uidOfIdToken(bearer);
        if (bearer != null && uid == null) {
            throw CallError.unauthenticated();
        }
        byte[] bytes = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        State.StoredFile file = state.putFile(name, bytes, contentType, uid);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("name", file.name);
        reply.put("size", file.bytes.length);
        reply.put("content_type", file.contentType);
        reply(exchange, 200, reply);
    }

    private void download(HttpExchange exchange) throws IOException, CallError {
        String name = query(exchange).get("name");
        State.StoredFile file = name == null ? null : state.file(name);
        if (file == null) {
            throw new CallError("NOT_FOUND", "No object " + name, null, null);
        }
        exchange.getResponseHeaders().set("Content-Type",
                file.contentType == null ? "application/octet-stream" : file.contentType);
        exchange.sendResponseHeaders(200, file.bytes.length == 0 ? -1 : file.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file.bytes);
        }
    }

    private void page(HttpExchange exchange, String name) throws IOException {
        String title = "tos".equals(name) ? "Terms of service" : "privacy".equals(name) ? "Privacy policy"
                : "guide".equals(name) ? "Community guidelines" : "stag".equals(name) ? "Streamer agreement"
                : "game".equals(name) ? "Game " + query(exchange).get("id") : name;
        title = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        byte[] html = ("<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>Served by the stub backend.</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, html.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(html);
        }
    }

    // ------------------------------------------------------------------------------- helpers

    private static void reply(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Object> jsonBody(HttpExchange exchange) throws IOException, CallError {
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        try {
            return Json.parseObject(text);
        } catch (IllegalArgumentException e) {
            throw CallError.invalidArgument("Body is not a JSON object.");
        }
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        String token = header.substring("Bearer ".length()).trim();
        return token.isEmpty() ? null : token;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String string(Map<String, Object> body, String key) {
        Object value = body.get(key);
        return value instanceof String ? (String) value : null;
    }

    private static long parseLong(String text, long fallback) {
        try {
            return text == null ? fallback : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }

    /** Runs the server until the process ends; prints the settings that point the app at it. */
    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        StubServer server = start(httpPort, socketPort);
        System.out.println("stub server: " + server.baseUrl() + "  websocket: " + server.websocketUrl());
        System.out.println("settings: -Dwho.functions.url=" + server.baseUrl() + " -Dwho.backend.url=" + server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::close));
        Thread.currentThread().join();
    }
}
