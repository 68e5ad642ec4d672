// Stand-in for firebase-functions (not served): the decoded "result" of a callable function.
package com.google.firebase.functions;

public class HttpsCallableResult {

    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    /** Maps, lists, strings, Integer/Long/Double numbers, booleans or null. */
    public Object getData() {
        return data;
    }
}
