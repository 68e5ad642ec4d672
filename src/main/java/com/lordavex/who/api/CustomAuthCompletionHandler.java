/*
 * Handles the result of the callable custom-auth function and, when needed, finishes sign-in with
 * the custom token it returns. A successful response is read as a map. If it says the user is
 * already logged in, the listener gets onResult(true) at once. Otherwise its "token" goes to
 * FirebaseAuth.signInWithCustomToken, and the listener hears onResult with the "existed" flag only
 * after that second task completes. Each failure along the way logs its own error event name
 * through the shared API object and, when a listener is set, ends in an ignored-error APIError.
 */
package com.lordavex.who.api;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.functions.FirebaseFunctionsException;
import com.google.firebase.functions.HttpsCallableResult;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

class CustomAuthCompletionHandler implements OnCompleteListener<HttpsCallableResult> {
    API.CustomAuthListener listener;
    API api;

    @Override
    public void onComplete(Task<HttpsCallableResult> task) {
        Timber.w("customAuth:onComplete" + task.toString());
        if (task.isSuccessful()) {
            // Stays null when the result can't be read as a map, so a cast failure and an empty
            // result both fall through to the same null branch below.
            Map<String, Object> data = null;
            try {
                data = (Map) task.getResult().getData();
            } catch (Exception e) {
                this.api.logErrorEvent("auth_getres");
                Timber.w("customAuth:ERROR" + e.toString());
            }
            if (data == null) {
                this.api.logErrorEvent("auth_resnull");
                Timber.w("customAuth: result is null");
                if (this.listener != null) {
                    this.listener.onError(new APIError(this.api.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                    return;
                }
                return;
            }
            // Only the keys are logged; the result carries the sign-in token
            Timber.d("customAuth:onSuccess " + data.keySet());
            // A missing "logged_in" key and a false value both mean a sign-in is still needed.
            if (!data.containsKey("logged_in") || !((Boolean) data.get("logged_in")).booleanValue()) {
                String token = null;
                try {
                    // A non-string token is caught here and leaves token null, which is then
                    // reported as a missing token.
                    token = (String) data.get("token");
                } catch (Exception e) {
                    this.api.logErrorEvent("auth_fail_custoken");
                    Timber.d(e, "customAuth:failed to cast token to string");
                }
                if (token == null) {
                    this.api.logErrorEvent("auth_missingtoken");
                    Timber.d("customAuth:missingToken");
                    if (this.listener != null) {
                        this.listener.onError(new APIError(this.api.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                        return;
                    }
                    return;
                }
                // Defaults to false when "existed" is absent, null or not a Boolean, because any
                // exception from the cast or the unboxing is swallowed.
                boolean existed = false;
                try {
                    existed = ((Boolean) data.get("existed")).booleanValue();
                } catch (Exception e) {
                }
                // Copied to a final local so the anonymous listener below can capture it.
                final boolean finalExisted = existed;
                this.api.firebaseAuth.signInWithCustomToken(token).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> signInTask) {
                        // The listener is told the result only after the sign-in task completes,
                        // so callers that act on onResult run once the new Firebase user is signed
                        // in.
                        if (signInTask.isSuccessful()) {
                            Timber.d("signInWithCustomToken:success");
                            if (CustomAuthCompletionHandler.this.listener != null) {
                                CustomAuthCompletionHandler.this.listener.onResult(finalExisted);
                                return;
                            }
                            return;
                        }
                        CustomAuthCompletionHandler.this.api.logErrorEvent("auth_custoken_signin");
                        Exception e = signInTask.getException();
                        Timber.w(e, "signInWithCustomToken:failure");
                        // Builds a diagnostic record holding whether the network is unavailable
                        // and the sign-in exception's message, or "missing" when there is none.
                        // Any exception while logging is swallowed, so the listener still gets its
                        // error callback.
                        try {
                            Map extras = new HashMap();
                            extras.put("offline", "" + CustomAuthCompletionHandler.this.api.isNetworkUnavailable());
                            String description;
                            if (e != null) {
                                description = e.getMessage();
                            } else {
                                description = "missing";
                            }
                            extras.put("desc", description);
                            CustomAuthCompletionHandler.this.api.diagnosticManager.logDiagnostic(43, extras);
                        } catch (Exception e2) {
                        }
                        if (CustomAuthCompletionHandler.this.listener != null) {
                            CustomAuthCompletionHandler.this.listener.onError(new APIError(CustomAuthCompletionHandler.this.api.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                        }
                    }
                });
            } else {
                // This branch logs the "auth_loggedin" event and then reports onResult(true),
                // treating the account as existing without a new sign-in.
                this.api.logErrorEvent("auth_loggedin");
                Timber.d("customAuth:alreadyLoggedIn");
                if (this.listener != null) {
                    this.listener.onResult(true);
                }
            }
        } else {
            Exception exception = task.getException();
            Timber.w("customAuth:onFailure" + (exception != null ? exception.toString() : "null"));
            // Function errors only add their code and details to the log, and every failure path
            // here ends with the same "auth_unknown" event and ignored-error callback.
            if (exception instanceof FirebaseFunctionsException) {
                FirebaseFunctionsException ffe = (FirebaseFunctionsException) exception;
                FirebaseFunctionsException.Code code = ffe.getCode();
                Object errorDetails = ffe.getDetails();
                String detailsText;
                if (errorDetails != null) {
                    detailsText = errorDetails.toString();
                } else {
                    detailsText = " null ";
                }
                Timber.w("customAuth:FirebaseFunctionsException" + code + detailsText);
                if (errorDetails != null) {
                    try {
                        Map map = (Map) errorDetails;
                        if (map.containsKey("message_tr")) {
                            String msg = (String) map.get("message_tr");
                        }
                    } catch (Exception parseError) {
                        Timber.w("customAuth:failed to parse error details" + parseError);
                    }
                }
            }
            this.api.logErrorEvent("auth_unknown");
            Timber.w("customAuth:unknownError");
            if (this.listener != null) {
                this.listener.onError(new APIError(this.api.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
            }
        }
    }
}
