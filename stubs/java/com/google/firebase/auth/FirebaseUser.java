// Stand-in for firebase-auth (not served): a signed-in user with its ID token, refreshed from the stub backend.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import stub.firebase.Backend;

/**
 * Unlike Firebase's FirebaseUser, which is an abstract class with profile, provider and account
 * methods, this stub is a concrete class that offers only getUid and getIdToken.
 */
public class FirebaseUser {

    private final FirebaseAuth auth;
    private final String uid;
    volatile String idToken;
    volatile String refreshToken;
    volatile long expiresAt;

    FirebaseUser(FirebaseAuth auth, String uid, String idToken, String refreshToken, long expiresAt) {
        this.auth = auth;
        this.uid = uid;
        this.idToken = idToken;
        this.refreshToken = refreshToken;
        this.expiresAt = expiresAt;
    }

    public String getUid() {
        return uid;
    }

    /** The cached ID token while it is valid for another minute; a fresh one when forced or expiring. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (!forceRefresh && idToken != null && System.currentTimeMillis() < expiresAt - 60_000L) {
            return Tasks.forResult(new GetTokenResult(idToken));
        }
        TaskCompletionSource<GetTokenResult> source = new TaskCompletionSource<>();
        Backend.io().execute(() -> {
            try {
                Map<String, Object> body = new HashMap<>();
                body.put("refresh_token", refreshToken);
                Backend.Reply reply = Backend.postJson(Backend.endpoint("/_stub/auth/refreshIdToken"), body, null,
                        FirebaseAuth.TIMEOUT_MILLIS);
                Map<String, Object> json = reply.json(false);
                if (!reply.ok() || json == null) {
                    String[] error = reply.error();
                    source.setException(new FirebaseException("token refresh failed: " + error[0] + " " + error[1]));
                    return;
                }
                idToken = (String) json.get("id_token");
                expiresAt = FirebaseAuth.expiresAt(json);
                auth.tokenRefreshed(this);
                source.setResult(new GetTokenResult(idToken));
            } catch (IOException | RuntimeException e) {
                source.setException(new FirebaseException("token refresh failed: " + e.getMessage(), e));
            }
        });
        return source.getTask();
    }

    @Override
    public String toString() {
        return "FirebaseUser(" + uid + ")";
    }
}
