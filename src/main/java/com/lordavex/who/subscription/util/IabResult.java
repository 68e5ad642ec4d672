package com.lordavex.who.subscription.util;

import androidx.annotation.NonNull;

/**
 * The outcome of an IabHelper operation: a response code (0 for success, a Play Billing code, or
 * one of the helper's own codes from -1001 down) and a message saying what happened.
 */
public class IabResult {
    int response;
    String message;

    public IabResult(int response, String message) {
        this.response = response;
        if (message == null || message.trim().length() == 0) {
            this.message = IabHelper.getResponseDescription(response);
        } else {
            this.message = message + " (response: " + IabHelper.getResponseDescription(response) + ")";
        }
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @NonNull
    @Override
    public String toString() {
        return "IabResult: " + getMessage();
    }
}
