// Stand-in for Shutter-Android's ShutterResultCallback (com.levibostian.shutter_android.builder).
package com.levibostian.shutter_android.builder;

import com.levibostian.shutter_android.vo.ShutterResult;

public interface ShutterResultCallback {
    /** The capture or pick failed or was cancelled; the message is meant for people. */
    void onError(String humanReadableErrorMessage, Throwable error);

    void onComplete(ShutterResult result);
}
