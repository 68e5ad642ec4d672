// Stand-in for firebase-functions (not served): the error of a callable function (status code and details).
package com.google.firebase.functions;

import com.google.firebase.FirebaseException;

public class FirebaseFunctionsException extends FirebaseException {

    /**
     * Firebase's Code also has OK, CANCELLED, ALREADY_EXISTS, FAILED_PRECONDITION and ABORTED.
     * Here a reply status with one of those names becomes UNKNOWN through fromStatus.
     */
    public enum Code {
        UNKNOWN,
        INVALID_ARGUMENT,
        DEADLINE_EXCEEDED,
        NOT_FOUND,
        PERMISSION_DENIED,
        RESOURCE_EXHAUSTED,
        OUT_OF_RANGE,
        UNIMPLEMENTED,
        INTERNAL,
        UNAVAILABLE,
        DATA_LOSS,
        UNAUTHENTICATED;

        static Code fromStatus(String status) {
            for (Code code : values()) {
                if (code.name().equals(status)) {
                    return code;
                }
            }
            return UNKNOWN;
        }

        static Code fromHttpStatus(int status) {
            switch (status) {
                case 400:
                    return INVALID_ARGUMENT;
                case 401:
                    return UNAUTHENTICATED;
                case 403:
                    return PERMISSION_DENIED;
                case 404:
                    return NOT_FOUND;
                case 429:
                    return RESOURCE_EXHAUSTED;
                case 500:
                    return INTERNAL;
                case 501:
                    return UNIMPLEMENTED;
                case 503:
                    return UNAVAILABLE;
                case 504:
                    return DEADLINE_EXCEEDED;
                default:
                    // Firebase maps 200 to OK and 409 to ABORTED, but here they give INTERNAL and
                    // UNKNOWN.
                    return status >= 200 && status < 300 ? INTERNAL : UNKNOWN;
            }
        }
    }

    private final Code code;
    private final Object details;

    FirebaseFunctionsException(String message, Code code, Object details, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.details = details;
    }

    public Code getCode() {
        return code;
    }

    /** The "details" of the error reply, decoded like a result; null when absent. */
    public Object getDetails() {
        return details;
    }
}
