/*
 * Turns the result of a callable function that loads another user's profile into either an
 * APIUserProfile or an APIError for an other-user-info listener. A successful call must return a
 * map holding non-null "user" and "userExtra" maps, which are joined with the handler's userId and
 * the API's lazily supplied JsonSerializer. For a failed call, the "message_tr" text and
 * "api_error_code" from the FirebaseFunctionsException details, together with the network state,
 * decide which error is sent.
 */
package com.lordavex.who.api;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctionsException;
import com.google.firebase.functions.HttpsCallableResult;
import com.lordavex.who.domain.converter.JsonSerializer;

import java.util.Map;

import timber.log.Timber;

class OtherUserInfoCompletionHandler implements OnCompleteListener<HttpsCallableResult> {
    API.OtherUserInfoListener listener;
    String userId;
    API api;

    @Override
    public void onComplete(Task<HttpsCallableResult> task) {
        // Stays null if the result can't be cast to a map, so after "gothu_invres" is logged that
        // case also takes the "gothu_nullres" error path.
        Map<String, Object> userObject = null;
        if (task.isSuccessful()) {
            Timber.d("getOtherUserInfo:success" + task.toString());
            try {
                userObject = (Map) task.getResult().getData();
            } catch (Exception e) {
                this.api.logErrorEvent("gothu_invres");
                Timber.w("getOtherUserInfo:InvalidResult" + e.toString());
            }
            if (userObject == null) {
                this.api.logErrorEvent("gothu_nullres");
                if (this.listener != null) {
                    this.listener.onError(new APIError(this.api.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
                    return;
                }
                return;
            }
            Timber.d("getOtherUserInfo:result:" + userObject);
            // Both nested maps must be present and non-null, and a response with only one of them
            // gets the ignored-error callback.
            if (userObject.containsKey("user") && userObject.get("user") != null && userObject.containsKey("userExtra") && userObject.get("userExtra") != null) {
                Map<String, Object> user = (Map) userObject.get("user");
                Map<String, Object> userExtra = (Map) userObject.get("userExtra");
                if (this.listener != null) {
                    this.listener.onOtherUserInfoLoaded(new APIUserProfile(this.userId, user, userExtra, (JsonSerializer) this.api.jsonSerializerLazy.get()));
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
        Exception exception = task.getException();
        Timber.w(exception, "getOtherUserInfo:fail");
        // These defaults are kept when the exception is of another type or its details lack the
        // fields.
        String eMsg = "unknown";
        int eCode = APIError.ERROR_CODE_5;
        if (exception instanceof FirebaseFunctionsException) {
            FirebaseFunctionsException ffe = (FirebaseFunctionsException) exception;
            FirebaseFunctionsException.Code code = ffe.getCode();
            Object errorDetails = ffe.getDetails();
            Timber.w("getOtherUserInfo:FirebaseFunctionsException" + code + (errorDetails != null ? errorDetails.toString() : " null "));
            if (errorDetails != null) {
                try {
                    Map map = (Map) errorDetails;
                    if (!map.containsKey("message_tr")) {
                        eMsg = "unknown";
                    } else {
                        String msg = (String) map.get("message_tr");
                        eMsg = msg != null ? msg : "unknown";
                    }
                    if (map.containsKey("api_error_code")) {
                        Integer apiErrorCode = APIUtils.getInteger(map, "api_error_code");
                        if (apiErrorCode != null) {
                            eCode = apiErrorCode.intValue();
                        }
                    }
                } catch (Exception parseError) {
                    Timber.w("getOtherUserInfo:failed to parse error details" + parseError);
                }
            }
        }
        // The checks run in order. A server code equal to ERROR_CODE_13 keeps the message and that
        // code. Otherwise an unavailable network replaces the message with ignored_error_message.
        // Otherwise the message goes out with the ignored-error code. For example, message_tr "X"
        // with a different code on a working network gives APIError("X", IGNORED_ERROR_MESSAGE).
        if (eCode == APIError.ERROR_CODE_13) {
            if (this.listener != null) {
                this.listener.onError(new APIError(this.api.context, eMsg, APIError.ERROR_CODE_13));
            }
        } else if (this.api.isNetworkUnavailable()) {
            if (this.listener != null) {
                this.listener.onError(new APIError(this.api.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
            }
        } else if (this.listener != null) {
            this.listener.onError(new APIError(this.api.context, eMsg, APIError.IGNORED_ERROR_MESSAGE));
        }
    }
}
