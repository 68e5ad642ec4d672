// Stand-in for Shutter-Android's photo builder (com.levibostian.shutter_android.builder): takes a photo with the camera app.
package com.levibostian.shutter_android.builder;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.levibostian.shutter_android.Shutter;

public class TakePhotoBuilder {
    private final Activity activity;

    public TakePhotoBuilder(Activity activity) {
        this.activity = activity;
    }

    /** An option every caller sets before snapping; the callers do not show its meaning, and the photo always lands in the app's files folder. */
    public TakePhotoBuilder e() {
        return this;
    }

    /** Opens the camera; the result comes back through the returned listener's onActivityResult. */
    public ShutterResultListener snap(ShutterResultCallback callback) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        return new ShutterRequest(activity, Shutter.TAKE_PHOTO_REQUEST_CODE, "You cancelled taking a photo.", ".jpg", callback)
                .withPhotoOutput(intent)
                .launch(intent);
    }
}
