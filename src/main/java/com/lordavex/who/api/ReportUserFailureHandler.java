/*
 * Handles a failed report-user step by logging the "report" error event and a warning tagged as a
 * failed image upload, then passing an ignored-error APIError to the listener when one is set.
 */
package com.lordavex.who.api;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

class ReportUserFailureHandler implements OnFailureListener {
    API.NoArgumentOnSuccessListener listener;
    API api;

    @Override
    public void onFailure(Exception e) {
        this.api.logErrorEvent("report");
        Timber.w(e, "reportUser:failedToUploadImage");
        if (this.listener != null) {
            this.listener.onError(new APIError(this.api.context, "ignored_error_message", APIError.IGNORED_ERROR_MESSAGE));
        }
    }
}
