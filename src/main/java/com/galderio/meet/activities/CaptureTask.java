/*
 * Runs on the UI thread because ScreenshotCapture posts it there; it passes 720 and 1280 to the
 * shotter, then starts it with the stored activity, result code and intent, handing
 * CaptureCallback the result.
 */
package com.galderio.meet.activities;

import in.omerjerk.libscreenshotter.b_2;

class CaptureTask implements Runnable {
    final ScreenshotCapture capture;

    CaptureTask(ScreenshotCapture capture) {
        this.capture = capture;
    }

    @Override
    public void run() {
        b_2 shotter = b_2.a();
        shotter.b(720, 1280);
        shotter.c(capture.activity, capture.resultCode, capture.data, new CaptureCallback(this));
    }
}
