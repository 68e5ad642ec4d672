// Stand-in for firebase-auth (not served): keeps the signed-in user of one FirebaseApp, signing in against the stub backend.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import stub.firebase.Backend;

/**
 * The session (uid, ID token, refresh token) is kept in the app's shared preferences, so it lasts
 * across restarts as a real sign-in does.
 */
public class FirebaseAuth {

    static final int TIMEOUT_MILLIS = 30_000;
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    private final FirebaseApp app;
    private final SharedPreferences preferences;
    private FirebaseUser currentUser;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
        this.preferences = app.getApplicationContext()
                .getSharedPreferences("firebase_auth_stub_" + app.getName(), Context.MODE_PRIVATE);
        String uid = preferences.getString("uid", null);
        if (uid != null) {
            currentUser = new FirebaseUser(this, uid,
                    preferences.getString("id_token", null),
                    preferences.getString("refresh_token", null),
                    preferences.getLong("expires_at", 0L));
        }
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseAuth auth = INSTANCES.get(app.getName());
            if (auth == null || auth.app != app) {
                auth = new FirebaseAuth(app);
                INSTANCES.put(app.getName(), auth);
            }
            return auth;
        }
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        Map<String, Object> body = new HashMap<>();
        body.put("token", token);
        return signIn("/_stub/auth/signInWithCustomToken", body);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Only phone credentials are accepted here. Any other credential fails with a
        // FirebaseException, whereas the SDK also signs in with other credential types such as
        // email or Google ones.
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            Map<String, Object> body = new HashMap<>();
            body.put("verification_id", phone.getVerificationId());
            body.put("code", phone.getSmsCode());
            return signIn("/_stub/auth/signInWithPhoneNumber", body);
        }
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        source.setException(new FirebaseException("unsupported credential: " + credential));
        return source.getTask();
    }

    public void signOut() {
        synchronized (this) {
            currentUser = null;
            preferences.edit().clear().apply();
        }
    }

    FirebaseApp getApp() {
        return app;
    }

    private Task<AuthResult> signIn(String path, Map<String, Object> body) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        // The sign-in request goes to the stub backend on its IO pool instead of Firebase's
        // servers. A failed reply or one that is not JSON fails the task.
        Backend.io().execute(() -> {
            try {
                Backend.Reply reply = Backend.postJson(Backend.endpoint(path), body, null, TIMEOUT_MILLIS);
                Map<String, Object> json = reply.json(false);
                if (!reply.ok() || json == null) {
                    String[] error = reply.error();
                    source.setException(new FirebaseException("sign-in failed: " + error[0] + " " + error[1]));
                    return;
                }
                FirebaseUser user;
                synchronized (this) {
                    user = new FirebaseUser(this, (String) json.get("uid"), (String) json.get("id_token"),
                            (String) json.get("refresh_token"), expiresAt(json));
                    currentUser = user;
                    save(user);
                }
                source.setResult(new AuthResult(user));
            } catch (IOException | RuntimeException e) {
                source.setException(new FirebaseException("sign-in failed: " + e.getMessage(), e));
            }
        });
        return source.getTask();
    }

    static long expiresAt(Map<String, Object> json) {
        Object seconds = json.get("expires_in");
        // When the reply has no expires_in, the ID token is taken to last one hour.
        long millis = seconds instanceof Number ? ((Number) seconds).longValue() * 1000L : 3_600_000L;
        return System.currentTimeMillis() + millis;
    }

    /** Stores a refreshed token of the user, if that user is still the signed-in one. */
    synchronized void tokenRefreshed(FirebaseUser user) {
        if (currentUser == user) {
            save(user);
        }
    }

    private void save(FirebaseUser user) {
        preferences.edit()
                .putString("uid", user.getUid())
                .putString("id_token", user.idToken)
                .putString("refresh_token", user.refreshToken)
                .putLong("expires_at", user.expiresAt)
                .apply();
    }
}
