// Stand-in for Shutter-Android's video builder (com.levibostian.shutter_android.builder): records a video with the camera app.
package com.levibostian.shutter_android.builder;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.levibostian.shutter_android.Shutter;

public class RecordVideoBuilder {
    private final Activity activity;
    private Integer maxDurationSeconds;

    public RecordVideoBuilder(Activity activity) {
        this.activity = activity;
    }

    /** An option every caller sets before recording; the callers do not show its meaning, and the video always lands in the app's files folder. */
    public RecordVideoBuilder f() {
        return this;
    }

    /** Longest recording the camera app allows, in seconds. */
    public RecordVideoBuilder maxDuration(int seconds) {
        maxDurationSeconds = seconds;
        return this;
    }

    /** Opens the camera in video mode; the result comes back through the returned listener's onActivityResult. */
    public ShutterResultListener record(ShutterResultCallback callback) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (maxDurationSeconds != null) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDurationSeconds.intValue());
        }
        return new ShutterRequest(activity, Shutter.RECORD_VIDEO_REQUEST_CODE, "You cancelled recording a video.", ".mp4", callback)
                .launch(intent);
    }
}
