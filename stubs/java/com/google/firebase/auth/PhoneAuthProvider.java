// Stand-in for firebase-auth (not served): phone verification; the stub backend issues the code (no SMS reader, so no auto-retrieval).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import stub.firebase.Backend;

public class PhoneAuthProvider {

    /**
     * This stub offers only static methods, while Firebase's PhoneAuthProvider also has
     * getInstance and instance methods.
     */
    private PhoneAuthProvider() {
    }

    /** Asks the backend to send a code; callbacks run on the main thread. */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        // The activity in the options is never read, so this stub has no reCAPTCHA or app
        // verification step before the code is sent.
        Backend.io().execute(() -> {
            try {
                Map<String, Object> body = new HashMap<>();
                body.put("phone_number", options.phoneNumber);
                body.put("resend", options.forceResendingToken != null);
                body.put("project_id", options.auth.getApp().getOptions().getProjectId());
                Backend.Reply reply = Backend.postJson(Backend.endpoint("/_stub/auth/sendVerificationCode"), body,
                        null, FirebaseAuth.TIMEOUT_MILLIS);
                Map<String, Object> json = reply.json(false);
                if (!reply.ok() || json == null || !(json.get("verification_id") instanceof String)) {
                    String[] error = reply.error();
                    fail(options, new FirebaseException("verification failed: " + error[0] + " " + error[1]));
                    return;
                }
                String verificationId = (String) json.get("verification_id");
                Backend.onMain(() -> options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
                Backend.io().execute(() -> {
                    try {
                        Thread.sleep(options.timeoutMillis);
                    } catch (InterruptedException e) {
                        return;
                    }
                    Backend.onMain(() -> options.callbacks.onCodeAutoRetrievalTimeOut(verificationId));
                });
            } catch (IOException | RuntimeException e) {
                fail(options, new FirebaseException("verification failed: " + e.getMessage(), e));
            }
        });
    }

    private static void fail(PhoneAuthOptions options, FirebaseException e) {
        Backend.onMain(() -> options.callbacks.onVerificationFailed(e));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** Handed out with a sent code; passing it back asks for the code to be sent again. */
    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }
    }
}
