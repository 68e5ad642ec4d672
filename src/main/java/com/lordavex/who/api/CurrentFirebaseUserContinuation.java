/*
 * Chains a finished sign-in to the user then held by the shared FirebaseAuth instance, returning
 * an already-completed task that yields that user.
 */
package com.lordavex.who.api;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import timber.log.Timber;

class CurrentFirebaseUserContinuation implements SuccessContinuation<AuthResult, FirebaseUser> {
    API api;

    @Override
    public Task<FirebaseUser> then(AuthResult success) {
        FirebaseUser firebaseUser = this.api.firebaseAuth.getCurrentUser();
        if (firebaseUser != null) {
            Timber.d("connectGAuthToFirebaseUser: success");
            return Tasks.forResult(firebaseUser);
        }
        // Throwing inside a success continuation fails the continued task with this exception, so
        // later steps in the chain see a failure rather than a null user.
        throw new NullPointerException("Null Firebase User");
    }
}
