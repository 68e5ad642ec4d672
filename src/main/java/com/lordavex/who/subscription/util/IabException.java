/*
 * Wraps a failed IabResult as a checked exception whose message is that result's message; the
 * int-and-message constructors build the IabResult first, and getResult hands it back to whoever
 * catches it.
 */
package com.lordavex.who.subscription.util;

/**
 * Carries a failed {@link IabResult} out of an inventory query step.
 */
public class IabException extends Exception {
    private final IabResult result;

    public IabException(IabResult result) {
        this(result, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult result, Exception cause) {
        super(result.getMessage(), cause);
        this.result = result;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabResult getResult() {
        return result;
    }
}
