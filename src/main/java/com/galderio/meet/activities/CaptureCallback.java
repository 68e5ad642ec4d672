/*
 * Takes the bitmap delivered to a(Bitmap) and has the activity save it to a file tagged with the
 * current user's id, then shows the report sheet with that same bitmap.
 */
package com.galderio.meet.activities;

import android.graphics.Bitmap;

import in.omerjerk.libscreenshotter.a;

class CaptureCallback implements a {
    final CaptureTask task;

    CaptureCallback(CaptureTask task) {
        this.task = task;
    }

    @Override
    public void a(Bitmap bitmap) {
        task.capture.activity.saveBitmapToFile(task.capture.activity, bitmap, task.capture.activity.currentUser.getId());
        task.capture.activity.showReportSheet(bitmap);
    }
}
