// Stand-in for firebase-functions (not served): a callable function, named or by URL.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;

import java.net.URL;

public class HttpsCallableReference {

    private final FirebaseFunctions functions;
    private final String name;
    private final URL url;

    HttpsCallableReference(FirebaseFunctions functions, String name, URL url) {
        this.functions = functions;
        this.name = name;
        this.url = url;
    }

    public Task<HttpsCallableResult> call(Object data) {
        return functions.call(name, url, data);
    }
}
