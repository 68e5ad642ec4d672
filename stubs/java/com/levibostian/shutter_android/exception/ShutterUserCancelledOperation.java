// Stand-in for Shutter-Android's ShutterUserCancelledOperation (com.levibostian.shutter_android.exception): the user backed out.
package com.levibostian.shutter_android.exception;

public class ShutterUserCancelledOperation extends RuntimeException {
    public ShutterUserCancelledOperation(String message) {
        super(message);
    }
}
