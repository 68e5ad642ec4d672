/*
 * Handles a failed fetch of the signed-in user's ID token by logging a warning with the exception
 * and passing an ignored-error APIError to the token listener when one is set.
 */
package com.lordavex.who.api;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

class AuthTokenFailureHandler implements OnFailureListener {
    API.AuthTokenListener listener;
    API api;

    @Override
    public void onFailure(Exception e) {
        Timber.w(e, "failed to get AuthUser's ID token");
        if (this.listener != null) {
            this.listener.onError(new APIError(this.api.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
        }
    }
}
