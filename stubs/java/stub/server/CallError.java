// Stub backend: an error a callable function answers with (status, message, details).
package stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class CallError extends Exception {

    /** The app's api_error_code for an invalid session (the app then drops its socket). */
    static final int SESSION_INVALID = 10004;
    /** The app's api_error_code for an error it does not show. */
    static final int IGNORED = 21;

    final String status;
    final Map<String, Object> details;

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
