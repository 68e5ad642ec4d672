/*
 * Receives the result of the Firebase callable that updates the signed-in user's profile and
 * reports it to an API.UpdateProfileListener. On success it builds an APIUserProfile from the
 * "profile" map, using the API's current uid and JSON serializer, and passes it along with any
 * warning message. On failure it reads a FirebaseFunctionsException's details map for a translated
 * message, an API error code, coin info, a mode, a subscription offer and a payment status. It
 * then picks an APIError class from the exception code and the error code. Each path calls the
 * listener at most once: a null or unreadable success result returns without calling it, and a
 * null listener skips every call.
 */
package com.lordavex.who.api;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.FirebaseFunctionsException;
import com.google.firebase.functions.HttpsCallableResult;
import com.lordavex.who.domain.converter.JsonSerializer;

import java.util.Map;

import timber.log.Timber;

class UpdateSelfUserCompletionHandler implements OnCompleteListener<HttpsCallableResult> {

    API.UpdateProfileListener listener;

    API api;

    UpdateSelfUserCompletionHandler(API api, API.UpdateProfileListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<HttpsCallableResult> task) {
        String warningMessage;
        Timber.w("updateSelfUser:onComplete" + task.toString());
        if (task.isSuccessful()) {
            Timber.w("updateSelfUser:sucess");
            // Starting at null lets a failed getData call or cast fall into the null check below,
            // so the method returns without notifying the listener.
            Map result = null;
            try {
                result = (Map) task.getResult().getData();
            } catch (Exception ex) {
                this.api.logErrorEvent("gselfp_getres");
                Timber.w("getSelfProfile:ERROR" + ex.toString());
            }
            if (result == null) {
                this.api.logErrorEvent("gselfp_resnull");
                Timber.w("getSelfProfile: result is null");
                return;
            }
            Timber.d("getSelfProfile:onSuccess " + result.toString());
            // profile stays null when the result has no "profile" key, and the listener still
            // receives that null.
            APIUserProfile profile = null;
            if (result.containsKey("profile")) {
                profile = new APIUserProfile(this.api.getCurrentUid(), (Map) result.get("profile"), (JsonSerializer) this.api.jsonSerializerLazy.get());
                Timber.d("getSelfProfile profile from result:" + ((JsonSerializer) this.api.jsonSerializerLazy.get()).serialize(profile));
            }
            if (result.containsKey("warning_message")) {
                warningMessage = (String) result.get("warning_message");
            } else {
                // Only a missing key becomes the empty string; a key mapped to null passes null to
                // the listener.
                warningMessage = "";
            }
            API.UpdateProfileListener listener = this.listener;
            if (listener != null) {
                listener.onProfileUpdated(profile, warningMessage);
                return;
            }
            return;
        }
        // getException may return null; the log allows for that, and a null exception skips the
        // details block and ends in the generic error at the bottom.
        Exception exception = task.getException();
        Timber.w("updateSelfUser:error" + (exception != null ? exception.toString() : "null"));
        // Used when the error details carry no API error code
        int errorCode = APIError.ERROR_CODE_5;
        int mode = 0;
        if (exception instanceof FirebaseFunctionsException) {
            FirebaseFunctionsException firebaseFunctionsException = (FirebaseFunctionsException) exception;
            FirebaseFunctionsException.Code code = firebaseFunctionsException.getCode();
            Object details = firebaseFunctionsException.getDetails();
            Timber.w("updateSelfUser:FirebaseFunctionsException" + code + (details != null ? details.toString() : " null "));
            APISubscriptionOfferData offerData = null;
            APICoinInfo coinInfo = null;
            Map paymentStatus = null;
            String translatedMessage = null;
            // Each detail is optional and read on its own. The outer catch means a bad cast, such
            // as details not being a Map, drops the keys not yet read but keeps the values already
            // read.
            if (details != null) {
                try {
                    Map detailsMap = (Map) details;
                    if (detailsMap.containsKey("message_tr")) {
                        translatedMessage = (String) detailsMap.get("message_tr");
                    }
                    if (detailsMap.containsKey("api_error_code")) {
                        // A null from getInteger falls back to ERROR_CODE_5, the same as when the
                        // key is absent.
                        Integer apiErrorCode = APIUtils.getInteger(detailsMap, "api_error_code");
                        if (apiErrorCode == null) {
                            apiErrorCode = Integer.valueOf(APIError.ERROR_CODE_5);
                        }
                        errorCode = apiErrorCode.intValue();
                    }
                    if (detailsMap.containsKey("coin_info")) {
                        try {
                            // coin_info arrives as a plain map, so it is serialized to JSON and
                            // parsed back to build an APICoinInfo. If that fails, coinInfo stays
                            // null and any APICoinError is built with null coin info.
                            String serialized = ((JsonSerializer) this.api.jsonSerializerLazy.get()).serialize(detailsMap.get("coin_info"));
                            APICoinInfo parsedCoinInfo = ((JsonSerializer) this.api.jsonSerializerLazy.get()).deserialize(serialized, APICoinInfo.class);
                            Timber.d("apiCoinInfo:" + serialized);
                            coinInfo = parsedCoinInfo;
                        } catch (Exception e) {
                            Timber.w(e, "updateSelfUser:apiCoinInfo");
                        }
                    }
                    if (detailsMap.containsKey("mode")) {
                        mode = APIUtils.getInt(detailsMap, "mode", 0);
                    }
                    if (detailsMap.containsKey("sub_ui_info")) {
                        try {
                            offerData = APISubscriptionOfferData.deserialize((Map) detailsMap.get("sub_ui_info"), (JsonSerializer) this.api.jsonSerializerLazy.get());
                        } catch (Exception e) {
                            Timber.w("updateSelfUser:APISubscriptionOfferData.fromSubUIInfo" + e);
                        }
                        Timber.d("offerData:" + ((JsonSerializer) this.api.jsonSerializerLazy.get()).serialize(offerData));
                    }
                    if (detailsMap.containsKey("subscription_payment_status")) {
                        try {
                            paymentStatus = (Map) detailsMap.get("subscription_payment_status");
                        } catch (Exception e) {
                            Timber.w("updateSelfUser:subscription_payment_status" + e);
                        }
                    }
                } catch (Exception parseError) {
                    Timber.w("updateSelfUser:failed to parse error details" + parseError);
                }
            }
            // PERMISSION_DENIED routes by errorCode to payment, subscription, banned or coin
            // errors, and INVALID_ARGUMENT always reports SELF_UPDATE_FAILED. Any other exception
            // code, or PERMISSION_DENIED with an unmatched errorCode, logs the "upup_wrd" event
            // and ends in the generic error. For example, api_error_code 23 under
            // PERMISSION_DENIED gives an APICoinError, while the same 23 under INVALID_ARGUMENT
            // gives SELF_UPDATE_FAILED.
            if (code != FirebaseFunctionsException.Code.PERMISSION_DENIED) {
                if (code == FirebaseFunctionsException.Code.INVALID_ARGUMENT) {
                    API.UpdateProfileListener listener = this.listener;
                    if (listener != null) {
                        API api = this.api;
                        // APIError replaces this raw key with its localized string; a translated
                        // message from the server takes its place when one was sent.
                        String message = "self_update_failed";
                        if (translatedMessage != null) {
                            message = translatedMessage;
                        }
                        listener.onError(new APIError(api.context, message, APIError.SELF_UPDATE_FAILED));
                        return;
                    }
                    return;
                }
            } else if (errorCode == APIError.SUBSCRIPTION_PAYMENT_ERROR) {
                API.UpdateProfileListener listener = this.listener;
                if (listener != null) {
                    // translatedMessage may be null here, because unlike the banned and coin cases
                    // no fallback key is supplied.
                    listener.onError(new APISubscriptionPaymentError(this.api.context, translatedMessage, paymentStatus, (JsonSerializer) this.api.jsonSerializerLazy.get()));
                    return;
                }
                return;
            } else if (errorCode == APIError.SUBSCRIPTION_ERROR) {
                API.UpdateProfileListener listener = this.listener;
                if (listener != null) {
                    // offerData is null when sub_ui_info was missing or failed to parse.
                    listener.onError(new APISubscriptionError(this.api.context, translatedMessage, offerData));
                    return;
                }
                return;
            } else if (errorCode == APIError.BANNED) {
                API.UpdateProfileListener listener = this.listener;
                if (listener != null) {
                    API api = this.api;
                    String message = "banned";
                    if (translatedMessage != null) {
                        message = translatedMessage;
                    }
                    listener.onError(new APIError(api.context, message, APIError.BANNED));
                    return;
                }
                return;
            } else if (errorCode == APIError.COIN_ERROR) {
                API.UpdateProfileListener listener = this.listener;
                if (listener != null) {
                    API api = this.api;
                    String message = "insufficient_coin_error";
                    if (translatedMessage != null) {
                        message = translatedMessage;
                    }
                    // coinInfo is null when coin_info was missing or failed to parse, and mode
                    // stays 0 unless the details supplied one.
                    listener.onError(new APICoinError(api.context, message, coinInfo, mode));
                    return;
                }
                return;
            }
            this.api.logErrorEvent("upup_wrd");
        }
        // Reached by exceptions that are not FirebaseFunctionsException, by a null exception and
        // by unrouted Firebase codes; the key resolves to a localized string only when api.context
        // is non-null.
        API.UpdateProfileListener listener = this.listener;
        if (listener != null) {
            API api = this.api;
            listener.onError(new APIError(api.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
        }
    }
}
