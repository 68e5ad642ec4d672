// Stand-in for firebase-functions (not served): callable functions over HTTP against the stub backend (who.functions.url).
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import stub.common.Json;
import stub.firebase.Backend;

/**
 * Calls follow the callable protocol: POST {"data": ...} with the signed-in user's ID token as a
 * bearer token; the reply holds "result", or "error" {status, message, details}.
 */
public class FirebaseFunctions {

    private static final int TIMEOUT_MILLIS = 70_000;
    private static final Map<String, FirebaseFunctions> INSTANCES = new HashMap<>();

    private final FirebaseApp app;

    private FirebaseFunctions(FirebaseApp app) {
        this.app = app;
    }

    /**
     * Only the app form exists here. Firebase also offers getInstance(), getInstance with a region
     * or custom domain, and useEmulator.
     */
    public static FirebaseFunctions getInstance(FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseFunctions functions = INSTANCES.get(app.getName());
            if (functions == null || functions.app != app) {
                functions = new FirebaseFunctions(app);
                INSTANCES.put(app.getName(), functions);
            }
            return functions;
        }
    }

    /**
     * There are no HttpsCallableOptions overloads and no timeout setting, so every call waits up
     * to TIMEOUT_MILLIS (70 s). Firebase's HttpsCallableReference can change that with setTimeout.
     */
    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(this, name, null);
    }

    public HttpsCallableReference getHttpsCallableFromUrl(URL url) {
        return new HttpsCallableReference(this, null, url);
    }

    /**
     * A named function goes to who.functions.url/name. A full URL keeps its path but is sent to the
     * host of who.functions.url, so that hosts named in the app's settings are never contacted.
     */
    private static URL target(String name, URL url) throws IOException {
        String base = Backend.functionsUrl();
        if (base == null) {
            throw new IOException("no functions backend configured: set the system property "
                    + Backend.FUNCTIONS_URL_PROPERTY);
        }
        if (name != null) {
            return new URL(base + "/" + name);
        }
        URL baseUrl = new URL(base);
        String path = url.getPath() == null ? "" : url.getPath();
        String query = url.getQuery() == null ? "" : "?" + url.getQuery();
        if (baseUrl.getHost().equalsIgnoreCase(url.getHost()) && baseUrl.getPort() == url.getPort()
                && baseUrl.getProtocol().equalsIgnoreCase(url.getProtocol())) {
            return url;
        }
        return new URL(base + path + query);
    }

    Task<HttpsCallableResult> call(String name, URL url, Object data) {
        TaskCompletionSource<HttpsCallableResult> source = new TaskCompletionSource<>();
        final String body;
        try {
            Map<String, Object> request = new HashMap<>();
            request.put("data", data);
            body = Json.write(request);
        } catch (IllegalArgumentException e) {
            source.setException(new FirebaseFunctionsException(e.getMessage(),
                    FirebaseFunctionsException.Code.INVALID_ARGUMENT, null, e));
            return source.getTask();
        }
        Backend.io().execute(() -> {
            try {
                URL target = target(name, url);
                Backend.Reply reply = Backend.send("POST", target.toString(),
                        body.getBytes(java.nio.charset.StandardCharsets.UTF_8), "application/json",
                        Backend.idToken(app), TIMEOUT_MILLIS, null, null);
                source.setResult(parse(reply));
            } catch (FirebaseFunctionsException e) {
                source.setException(e);
            } catch (MalformedURLException e) {
                source.setException(new FirebaseFunctionsException(e.getMessage(),
                        FirebaseFunctionsException.Code.INVALID_ARGUMENT, null, e));
            } catch (java.net.SocketTimeoutException e) {
                source.setException(new FirebaseFunctionsException("DEADLINE_EXCEEDED",
                        FirebaseFunctionsException.Code.DEADLINE_EXCEEDED, null, e));
            } catch (IOException e) {
                source.setException(new FirebaseFunctionsException(String.valueOf(e.getMessage()),
                        FirebaseFunctionsException.Code.UNAVAILABLE, null, e));
            } catch (RuntimeException e) {
                source.setException(new FirebaseFunctionsException(String.valueOf(e.getMessage()),
                        FirebaseFunctionsException.Code.INTERNAL, null, e));
            }
        });
        return source.getTask();
    }

    @SuppressWarnings("unchecked")
    private static HttpsCallableResult parse(Backend.Reply reply) throws FirebaseFunctionsException {
        Map<String, Object> json = reply.json(false);
        Object error = json == null ? null : json.get("error");
        if (!reply.ok() || error != null) {
            FirebaseFunctionsException.Code code = FirebaseFunctionsException.Code.fromHttpStatus(reply.status);
            String message = code.name();
            Object details = null;
            if (error instanceof Map) {
                Map<String, Object> errorMap = (Map<String, Object>) error;
                Object status = errorMap.get("status");
                if (status instanceof String) {
                    code = FirebaseFunctionsException.Code.fromStatus((String) status);
                    message = code.name();
                }
                if (errorMap.get("message") instanceof String) {
                    message = (String) errorMap.get("message");
                }
                details = errorMap.get("details");
            }
            throw new FirebaseFunctionsException(message, code, details, null);
        }
        if (json == null) {
            throw new FirebaseFunctionsException("Response is not valid JSON object.",
                    FirebaseFunctionsException.Code.INTERNAL, null, null);
        }
        if (json.containsKey("result")) {
            return new HttpsCallableResult(json.get("result"));
        }
        if (json.containsKey("data")) {
            return new HttpsCallableResult(json.get("data"));
        }
        throw new FirebaseFunctionsException("Response is missing data field.",
                FirebaseFunctionsException.Code.INTERNAL, null, null);
    }
}
