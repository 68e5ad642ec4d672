/*
 * Turns the result of the callable function for declining a match validation into a callback on a
 * no-argument success listener. A successful call whose response map holds a true "success" entry
 * reports onSuccess, and a false entry reports an APIError with the ignored-error code. A failed
 * task logs the "declineMatchValidation" error event, logs its exception and reports the same
 * ignored-error APIError when a listener is set.
 */
package com.lordavex.who.api;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.HttpsCallableResult;

import java.util.Map;

import timber.log.Timber;

class DeclineMatchValidationCompletionHandler implements OnCompleteListener<HttpsCallableResult> {
    API.NoArgumentOnSuccessListener listener;
    API api;

    @Override
    public void onComplete(Task<HttpsCallableResult> task) {
        if (task.isSuccessful()) {
            Timber.d("declineMatchValidation:success" + task.toString());
            Map<String, Object> responseMap = (Map) task.getResult().getData();
            // A missing or null "success" entry ends the method with no listener callback, even
            // though the call itself succeeded.
            if (responseMap.containsKey("success")) {
                if (responseMap.get("success") != null) {
                    if (((Boolean) responseMap.get("success")).booleanValue()) {
                        if (this.listener != null) {
                            this.listener.onSuccess();
                            return;
                        }
                        return;
                    } else if (this.listener != null) {
                        this.listener.onError(new APIError(this.api.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
            return;
        }
        this.api.logErrorEvent("declineMatchValidation");
        Timber.d("declineMatchValidation:fail" + task.getException());
        if (this.listener != null) {
            this.listener.onError(new APIError(this.api.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
        }
    }
}
