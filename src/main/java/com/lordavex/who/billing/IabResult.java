package com.lordavex.who.billing;

import androidx.annotation.NonNull;

/**
 * The outcome of an {@link IabHelper} operation: a response code (0 for success, a Play Billing
 * code, or one of the helper's own codes from -1001 down) and the message that goes with it.
 * {@link #getDescription()} adds the meaning of the code, as in
 * "Unable to buy item (response: 7:Item Already Owned)".
 */
public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        if (message == null || message.trim().isEmpty()) {
            return IabHelper.getResponseDescription(response);
        }
        return message + " (response: " + IabHelper.getResponseDescription(response) + ")";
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
        return "IabResult: " + getDescription();
    }
}
