// Stub backend: an error a callable function answers with (status, message, details).
package stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class CallError extends Exception {

    /** The app's api_error_code for an invalid session (the app then drops its socket). */
    static final int SESSION_INVALID = 10004;
    /** The app's api_error_code for an error it does not show. */
    static final int IGNORED = 21;
    /** The app's api_error_codes (api/APIError.java) the stub server answers with. */
    static final int SUBSCRIPTION_REQUIRED = 0;
    static final int BLOCKED = 13;
    static final int COIN = 23;
    static final int NO_PRIOR_MESSAGE = 24;
    static final int SUBSCRIPTION_PAYMENT = 25;
    static final int MATCH_ALLOWANCE = 30;
    static final int MESSAGE_ALLOWANCE = 31;
    static final int UNAVAILABLE_GIFT = 53;
    static final int DIGIT_SUM_MINIMUM_BET = 55;
    static final int PURCHASE_VERIFICATION_FAILED = 57;
    static final int PURCHASE_ALREADY_CONSUMED = 58;
    static final int PURCHASE_NOT_FOUND = 59;

    final String status;
    Map<String, Object> details;

    CallError(String status, String message, Integer apiErrorCode, String messageForUser) {
        super(message);
        this.status = status;
        if (apiErrorCode == null && messageForUser == null) {
            this.details = null;
        } else {
            this.details = new LinkedHashMap<>();
            if (apiErrorCode != null) {
                details.put("api_error_code", apiErrorCode);
            }
            if (messageForUser != null) {
                details.put("message_tr", messageForUser);
            }
        }
    }

    /** PERMISSION_DENIED with an api_error_code: the status under which the app reads its typed errors. */
    static CallError denied(int apiErrorCode, String messageForUser) {
        return new CallError("PERMISSION_DENIED", messageForUser, apiErrorCode, messageForUser);
    }

    static CallError notFound(String what) {
        return new CallError("NOT_FOUND", what + " not found", IGNORED, null);
    }

    static CallError failedPrecondition(String message) {
        return new CallError("FAILED_PRECONDITION", message, IGNORED, message);
    }

    /** Adds a key to the details (coin_info, match_allowance, sub_ui_info, ...). */
    CallError with(String key, Object value) {
        if (details == null) {
            details = new LinkedHashMap<>();
        }
        details.put(key, value);
        return this;
    }

    static CallError invalidArgument(String message) {
        return new CallError("INVALID_ARGUMENT", message, IGNORED, null);
    }

    static CallError unauthenticated() {
        return new CallError("UNAUTHENTICATED", "The function must be called while signed in.", SESSION_INVALID,
                "Please sign in again.");
    }

    int httpStatus() {
        switch (status) {
            case "INVALID_ARGUMENT":
            case "FAILED_PRECONDITION":
            case "OUT_OF_RANGE":
                return 400;
            case "UNAUTHENTICATED":
                return 401;
            case "PERMISSION_DENIED":
                return 403;
            case "NOT_FOUND":
                return 404;
            case "ALREADY_EXISTS":
            case "ABORTED":
                return 409;
            case "RESOURCE_EXHAUSTED":
                return 429;
            case "UNIMPLEMENTED":
                return 501;
            case "UNAVAILABLE":
                return 503;
            case "DEADLINE_EXCEEDED":
                return 504;
            // Any status not listed here gives 500. That includes CANCELLED, which the Firebase
            // callable protocol maps to 499.
            default:
                return 500;
        }
    }

    Map<String, Object> body() {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("status", status);
        error.put("message", getMessage());
        if (details != null) {
            error.put("details", details);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", error);
        return body;
    }
}
