/*
 * Carries an API call's outcome: a success flag, an untyped result and an APIError. The public
 * constructor stores all three as given; the package-private one derives success from whether an
 * error was passed.
 */
package com.lordavex.who.api;

/**
 * Result wrapper for an API task; the result is stored as an Object and handed out as T.
 */
public class APITaskHelper<T> {
    APIError error;

    Object result;
    boolean success;

    public APITaskHelper(boolean success, Object result, APIError error) {
        this.success = success;
        this.result = result;
        this.error = error;
    }

    /**
     * A null error means success with no result; a non-null error means failure holding that
     * error.
     */
    APITaskHelper(APIError error) {
        this.result = null;
        this.error = null;
        if (error == null) {
            this.success = true;
        } else {
            this.success = false;
            this.error = error;
        }

    }

    public APIError getError() {
        return error;
    }

    @SuppressWarnings("unchecked")
    public T getResult() {
        // Unchecked cast: a result of another type fails with ClassCastException only where the
        // caller uses it as T.
        return (T) result;
    }

    public boolean isSuccess() {
        return success;
    }

    public String toString() {
        if (success) {
            return "APITaskHelper result:" + (this.result != null ? this.result.toString() : "null");
        }
        return "APITaskHelper error:" + (error != null ? error.toString() : "null");
    }

}
