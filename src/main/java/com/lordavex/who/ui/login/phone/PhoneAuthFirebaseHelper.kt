/*
 * Drives phone-number sign-in against a FirebaseAuth instance. It does this by acting as the
 * verification callbacks object and passing each outcome to plain function callbacks supplied by
 * the caller. sendVerificationCode starts verification, and onCodeSent then stores the
 * verification ID and resend token that resendVerificationCode and submitSmsCode need later. A
 * credential completed automatically, or one built from a typed SMS code, goes through
 * signInWithCredential. On success that fetches a fresh ID token and hands it to completeAuth.
 * Loading is raised at the start of each public call and lowered here only on the sign-in and
 * token failure paths.
 */
package com.lordavex.who.ui.login.phone

import android.app.Activity
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import java.util.concurrent.TimeUnit
import timber.log.Timber

class PhoneAuthFirebaseHelper(
    phoneAuth: FirebaseAuth,
    onVerificationCompleted: (PhoneAuthCredential) -> Unit,
    onVerificationFailed: () -> Unit,
    onCodeSent: () -> Unit,
    showInvalidSmsCodeWarning: () -> Unit,
    setError: () -> Unit,
    updateLoadingState: (isLoading: Boolean) -> Unit,
    completeAuth: (idToken: String) -> Unit
) : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

    private val auth = phoneAuth
    private val onVerificationCompletedCallback = onVerificationCompleted
    private val onVerificationFailedCallback = onVerificationFailed
    private val onCodeSentCallback = onCodeSent
    private val showInvalidSmsCodeWarningCallback = showInvalidSmsCodeWarning
    private val setErrorCallback = setError
    private val updateLoadingStateCallback = updateLoadingState
    private val completeAuthCallback = completeAuth

    /**
     * Null until onCodeSent runs; while it is null, resendVerificationCode raises loading but
     * sends no SMS.
     */
    private var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    /**
     * Set by onCodeSent or by the auto-retrieval timeout; submitSmsCode needs it to build a
     * credential and sends nothing while it is null.
     */
    private var verificationId: String? = null

    /**
     * Keeps the ID passed when automatic SMS retrieval times out, so a code the user types can
     * still be paired with it.
     */
    override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
        this.verificationId = verificationId
        super.onCodeAutoRetrievalTimeOut(verificationId)
    }

    override fun onCodeSent(
        verificationId: String,
        token: PhoneAuthProvider.ForceResendingToken
    ) {
        Timber.d("onCodeSent: $verificationId")

        // Save verification ID and resending token so we can use them later
        this.verificationId = verificationId
        resendToken = token
        onCodeSentCallback.invoke()
    }

    /**
     * Reached when verification finishes without a typed code; the credential goes to the caller,
     * which in this app passes it back into signInWithCredential.
     */
    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
        Timber.d("onVerificationCompleted:$credential")

        onVerificationCompletedCallback.invoke(credential)
    }

    /**
     * The exception is only logged, and the callback carries no detail of why verification failed.
     */
    override fun onVerificationFailed(e: FirebaseException) {
        Timber.w(e, "onVerificationFailed")

        onVerificationFailedCallback.invoke()
    }

    fun sendVerificationCode(activity: Activity, phone: String) {
        updateLoadingStateCallback.invoke(true)

        // Signs out any current user of this auth instance before a new verification starts, so
        // the later sign-in begins from a signed-out state.
        auth.signOut()

        // Results arrive through this object's overrides, and the 30-second timeout bounds
        // automatic SMS retrieval, after which onCodeAutoRetrievalTimeOut fires.
        val options = PhoneAuthOptions.newBuilder(auth)
            .setPhoneNumber(phone) // Phone number to verify
            .setTimeout(30L, TimeUnit.SECONDS) // Timeout and unit
            .setActivity(activity) // Activity (for callback binding)
            .setCallbacks(this) // OnVerificationStateChangedCallbacks
            .build()

        PhoneAuthProvider.verifyPhoneNumber(options)
    }

    fun resendVerificationCode(activity: Activity, phone: String) {
        updateLoadingStateCallback.invoke(true)

        val token = resendToken
        if (token != null) {
            // Same request as sendVerificationCode plus the saved token, which lets Firebase send
            // a new SMS for the same number; unlike sending, this does not sign out first.
            val options = PhoneAuthOptions.newBuilder(auth)
                .setPhoneNumber(phone) // Phone number to verify
                .setTimeout(30L, TimeUnit.SECONDS) // Timeout and unit
                .setActivity(activity) // Activity (for callback binding)
                .setCallbacks(this) // OnVerificationStateChangedCallbacks
                .setForceResendingToken(token) // Force Resending Token from callbacks
                .build()
            PhoneAuthProvider.verifyPhoneNumber(options)
        }
    }

    fun submitSmsCode(activity: Activity, smsCode: String) {
        updateLoadingStateCallback.invoke(true)

        // Copies the mutable field to a local so the null check and the use see the same value.
        val verificationId = verificationId
        verificationId?.let {
            val credential = PhoneAuthProvider.getCredential(it, smsCode)
            signInWithCredential(activity, credential)
        }
    }

    fun signInWithCredential(activity: Activity, credential: AuthCredential) {

        updateLoadingStateCallback.invoke(true)

        // The listener is bound to the activity, so it is removed if the activity stops before the
        // task finishes.
        auth.signInWithCredential(credential)
            .addOnCompleteListener(activity) { task ->
                if (task.isSuccessful) {
                    val user = task.result.user
                    if (user == null) {
                        Timber.w("signInWithCredential:failure:null user")
                        setErrorCallback.invoke()
                        updateLoadingStateCallback.invoke(false)
                    } else {
                        fetchIdToken(activity, user)
                    }
                } else {
                    // Any sign-in failure, not only a wrong code, is reported through the
                    // invalid-SMS-code warning.
                    Timber.w("signInWithCredential:failure", task.exception)

                    showInvalidSmsCodeWarningCallback.invoke()
                    updateLoadingStateCallback.invoke(false)
                }
            }
    }

    private fun fetchIdToken(activity: Activity, user: FirebaseUser) {
        updateLoadingStateCallback.invoke(true)
        // Passing true forces a refresh from the server instead of returning a cached token.
        user.getIdToken(true)
            .addOnCompleteListener(activity) { tokenTask ->
                if (tokenTask.isSuccessful && tokenTask.result.token != null) {
                    val idToken = tokenTask.result.token!!
                    // Loading is left on here, so the receiver of the token must end it.
                    completeAuthCallback.invoke(idToken)
                } else {
                    Timber.w("completeAuth:failure", tokenTask.exception)
                    setErrorCallback.invoke()
                    updateLoadingStateCallback.invoke(false)
                }
            }
    }

    companion object
}
