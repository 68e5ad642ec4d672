/*
 * Completion handler for a view-conversation-profile call that only logs the outcome, the task on
 * success or its exception on failure, and passes no result to any caller.
 */
package com.lordavex.who.api;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.HttpsCallableResult;

import timber.log.Timber;

class ViewConversationProfileCompletionHandler implements OnCompleteListener<HttpsCallableResult> {
    @Override
    public void onComplete(Task<HttpsCallableResult> task) {
        if (task.isSuccessful()) {
            Timber.d("viewConversationProfile:success" + task.toString());
        } else {
            Timber.d("viewConversationProfile:fail" + task.getException());
        }
    }
}
