// Stand-in support: where the Firebase stand-ins find the stub backend, and the HTTP calls they make to it.
package stub.firebase;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stub.common.Json;

/**
 * Settings (system property, else environment variable):
 * <ul>
 * <li>{@code who.functions.url} / {@code WHO_FUNCTIONS_URL}: base URL of the callable functions;
 * a function named n is called at base/n.</li>
 * <li>{@code who.backend.url} / {@code WHO_BACKEND_URL}: base URL of the auth, Firestore, Storage and
 * App Check endpoints; defaults to the functions URL.</li>
 * </ul>
 * Without a setting the stand-ins call no host at all and fail with "unavailable".
 */
public final class Backend {

    public static final String FUNCTIONS_URL_PROPERTY = "who.functions.url";
    public static final String BACKEND_URL_PROPERTY = "who.backend.url";

    private static final AtomicInteger THREADS = new AtomicInteger();
    private static final ExecutorService IO = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "firebase-stub-io-" + THREADS.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    private Backend() {
    }

    public static String functionsUrl() {
        return setting(FUNCTIONS_URL_PROPERTY, "WHO_FUNCTIONS_URL");
    }

    public static String backendUrl() {
        String url = setting(BACKEND_URL_PROPERTY, "WHO_BACKEND_URL");
        return url != null ? url : functionsUrl();
    }

    private static String setting(String property, String environment) {
        String value = System.getProperty(property);
        if (value == null || value.trim().isEmpty()) {
            value = System.getenv(environment);
        }
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        value = value.trim();
        while (value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    /** URL of a backend endpoint such as "/_stub/auth/signInWithCustomToken"; IOException when no backend is set. */
    public static String endpoint(String path) throws IOException {
        String base = backendUrl();
        if (base == null) {
            throw new IOException("no backend configured: set the system property " + BACKEND_URL_PROPERTY
                    + " or " + FUNCTIONS_URL_PROPERTY);
        }
        return base + path;
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ExecutorService io() {
        return IO;
    }

    public static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The ID token of the user signed in on this app, or null when nobody is signed in. */
    public static String idToken(FirebaseApp app) {
        try {
            FirebaseUser user = FirebaseAuth.getInstance(app).getCurrentUser();
            if (user == null) {
                return null;
            }
            return Tasks.await(user.getIdToken(false), 30, TimeUnit.SECONDS).getToken();
        } catch (Exception e) {
            return null;
        }
    }

    /** Progress of a request body being written. */
    public interface Progress {
        void onBytesWritten(long written);
    }

    /** Status and body of an HTTP reply. */
    public static final class Reply {
        public final int status;
        public final byte[] body;

        Reply(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The reply parsed as a JSON object, or null when it is not one. */
        public Map<String, Object> json(boolean integersAsLong) {
            try {
                Object value = Json.parse(text(), integersAsLong);
                if (value instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> map = (Map<String, Object>) value;
                    return map;
                }
            } catch (IllegalArgumentException ignored) {
            }
            return null;
        }

        public boolean ok() {
            return status >= 200 && status < 300;
        }

        /** The "error.status" and "error.message" of an error reply, for exception texts. */
        @SuppressWarnings("unchecked")
        public String[] error() {
            Map<String, Object> json = json(false);
            Object error = json == null ? null : json.get("error");
            if (error instanceof Map) {
                Map<String, Object> map = (Map<String, Object>) error;
                return new String[]{asString(map.get("status")), asString(map.get("message"))};
            }
            return new String[]{null, "HTTP " + status};
        }
    }

    private static String asString(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    public static Reply postJson(String url, Object body, String bearer, int timeoutMillis) throws IOException {
        byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
        return send("POST", url, bytes, "application/json", bearer, timeoutMillis, null, null);
    }

    public static Reply get(String url, String bearer, int timeoutMillis, HttpURLConnection[] holder) throws IOException {
        return send("GET", url, null, null, bearer, timeoutMillis, null, holder);
    }

    public static Reply send(String method, String url, byte[] body, String contentType, String bearer,
                             int timeoutMillis, Progress progress, HttpURLConnection[] holder) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (holder != null) {
            holder[0] = connection;
        }
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(timeoutMillis);
            connection.setUseCaches(false);
            if (bearer != null) {
                connection.setRequestProperty("Authorization", "Bearer " + bearer);
            }
            if (body != null) {
                connection.setDoOutput(true);
                if (contentType != null) {
                    connection.setRequestProperty("Content-Type", contentType);
                }
                if (progress != null) {
                    // Streams so that progress follows the socket; the JDK then drops the body of a
                    // 401 reply, so JSON calls (whose error bodies matter) are buffered instead.
                    connection.setFixedLengthStreamingMode(body.length);
                }
                try (OutputStream out = connection.getOutputStream()) {
                    int chunk = 64 * 1024;
                    for (int offset = 0; offset < body.length; offset += chunk) {
                        int length = Math.min(chunk, body.length - offset);
                        out.write(body, offset, length);
                        if (progress != null) {
                            progress.onBytesWritten(offset + length);
                        }
                    }
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new Reply(status, in == null ? new byte[0] : readAll(in));
        } finally {
            connection.disconnect();
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
