/*
 * Reports the outcome of the callable unmatch function to a no-argument success listener. Any
 * successful task counts as success without its data being read. A failure logs the "unmatch"
 * event and builds an APIError from the FirebaseFunctionsException details when they are present.
 */
package com.lordavex.who.api;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctionsException;
import com.google.firebase.functions.HttpsCallableResult;

import java.util.Map;

import timber.log.Timber;

class UnmatchCompletionHandler implements OnCompleteListener<HttpsCallableResult> {
    API.NoArgumentOnSuccessListener listener;
    API api;

    @Override
    public void onComplete(Task<HttpsCallableResult> task) {
        if (task.isSuccessful()) {
            Timber.d("unMatchWithUser:success" + task.toString());
            if (this.listener != null) {
                this.listener.onSuccess();
                return;
            }
            return;
        }
        this.api.logErrorEvent("unmatch");
        Exception e = task.getException();
        Timber.d(e, "unMatchWithUser:fail");
        // The message starts null and the code starts at ERROR_CODE_5, and both are passed to
        // APIError as they stand, so a missing or null "message_tr" leaves the message null.
        String errorMessage = null;
        int statusCode = APIError.ERROR_CODE_5;
        if (e instanceof FirebaseFunctionsException) {
            FirebaseFunctionsException ffe = (FirebaseFunctionsException) e;
            FirebaseFunctionsException.Code code = ffe.getCode();
            Object errorDetails = ffe.getDetails();
            Timber.w("unMatchWithUser:FirebaseFunctionsException" + code + (errorDetails != null ? errorDetails.toString() : " null "));
            if (errorDetails != null) {
                try {
                    // Details that aren't a map, or a non-string message, throw and are caught
                    // below, and any value read before the throw is kept.
                    Map map = (Map) errorDetails;
                    if (map.containsKey("message_tr")) {
                        String msg = (String) map.get("message_tr");
                        if (msg != null) {
                            errorMessage = msg;
                        }
                    }
                    if (map.containsKey("api_error_code")) {
                        Integer eCode = APIUtils.getInteger(map, "api_error_code");
                        if (eCode != null) {
                            statusCode = eCode.intValue();
                        }
                    }
                } catch (Exception parseError) {
                    Timber.w("unMatchWithUser:failed to parse error details" + parseError);
                }
            }
        }
        // For example, details holding only message_tr "M" give APIError("M", ERROR_CODE_5), and
        // an exception of another type gives APIError(null, ERROR_CODE_5).
        if (this.listener != null) {
            this.listener.onError(new APIError(this.api.context, errorMessage, statusCode));
        }
    }
}
