// Stand-in for firebase-appcheck (not served): App Check tokens of one FirebaseApp, issued by the stub backend once a provider is installed.
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import stub.firebase.Backend;

public class FirebaseAppCheck {

    private static final Map<String, FirebaseAppCheck> INSTANCES = new HashMap<>();

    private final FirebaseApp app;
    private volatile AppCheckProviderFactory factory;
    private volatile String token;
    private volatile long expiresAt;

    private FirebaseAppCheck(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseAppCheck getInstance(FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseAppCheck appCheck = INSTANCES.get(app.getName());
            if (appCheck == null || appCheck.app != app) {
                appCheck = new FirebaseAppCheck(app);
                INSTANCES.put(app.getName(), appCheck);
            }
            return appCheck;
        }
    }

    public void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        this.factory = factory;
        this.token = null;
    }

    /** The cached token while valid, else a new one attested through the installed provider. */
    public Task<AppCheckTokenResult> getAppCheckToken(boolean forceRefresh) {
        AppCheckProviderFactory provider = factory;
        if (provider == null) {
            return Tasks.forException(new FirebaseException("No AppCheckProvider installed."));
        }
        String cached = token;
        if (!forceRefresh && cached != null && System.currentTimeMillis() < expiresAt - 60_000L) {
            return Tasks.forResult(new AppCheckTokenResult(cached));
        }
        TaskCompletionSource<AppCheckTokenResult> source = new TaskCompletionSource<>();
        Backend.io().execute(() -> {
            try {
                Map<String, Object> body = new HashMap<>();
                body.put("app_id", app.getOptions().getApplicationId());
                body.put("project_id", app.getOptions().getProjectId());
                // The provider is never asked to attest. Only its class name goes to the stub
                // backend, which issues the token, unlike the SDK, where the provider attests the
                // app.
                body.put("provider", provider.getClass().getSimpleName());
                Backend.Reply reply = Backend.postJson(Backend.endpoint("/_stub/appcheck/token"), body, null, 30_000);
                Map<String, Object> json = reply.json(false);
                if (!reply.ok() || json == null || !(json.get("token") instanceof String)) {
                    String[] error = reply.error();
                    source.setException(new FirebaseException("App Check failed: " + error[0] + " " + error[1]));
                    return;
                }
                Object ttl = json.get("ttl_millis");
                token = (String) json.get("token");
                // A reply without ttl_millis gets a one-hour lifetime, and the cached token is
                // reused until a minute before it ends.
                expiresAt = System.currentTimeMillis() + (ttl instanceof Number ? ((Number) ttl).longValue() : 3_600_000L);
                source.setResult(new AppCheckTokenResult(token));
            } catch (IOException | RuntimeException e) {
                source.setException(new FirebaseException("App Check failed: " + e.getMessage(), e));
            }
        });
        return source.getTask();
    }
}
