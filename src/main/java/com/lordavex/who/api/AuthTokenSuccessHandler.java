/*
 * Passes the ID token from a successful token fetch on to the token listener.
 */
package com.lordavex.who.api;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.GetTokenResult;

import timber.log.Timber;

class AuthTokenSuccessHandler implements OnSuccessListener<GetTokenResult> {
    API.AuthTokenListener listener;

    @Override
    public void onSuccess(GetTokenResult result) {
        String authToken = result.getToken();
        Timber.d("getAuthToken token present:" + (authToken != null));
        // A null token is only logged, so the listener then gets neither a success nor an error
        // callback.
        if (authToken != null) {
            this.listener.onSuccess(authToken);
        }
    }
}
