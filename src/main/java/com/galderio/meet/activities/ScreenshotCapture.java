/*
 * Holds the activity, result code and intent. When run, it posts a CaptureTask to the activity's
 * UI thread, so the capture starts there whichever thread runs this.
 */
package com.galderio.meet.activities;

import android.content.Intent;

class ScreenshotCapture implements Runnable {

    final VideoChatActivity activity;
    final int resultCode;
    final Intent data;

    ScreenshotCapture(VideoChatActivity activity, int resultCode, Intent data) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CaptureTask(this));
    }
}
