// Stand-in for Shutter-Android's gallery builder (com.levibostian.shutter_android.builder): picks a photo from the gallery.
package com.levibostian.shutter_android.builder;

import android.app.Activity;
import android.content.Intent;

import com.levibostian.shutter_android.Shutter;

public class GalleryPhotoBuilder {
    private final Activity activity;

    public GalleryPhotoBuilder(Activity activity) {
        this.activity = activity;
    }

    /** An option every caller sets before picking; the callers do not show its meaning, and the copy always lands in the app's files folder. */
    public GalleryPhotoBuilder f() {
        return this;
    }

    /** Opens the gallery; the picked photo is copied into the app and comes back through the returned listener. */
    public ShutterResultListener pick(ShutterResultCallback callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        return new ShutterRequest(activity, Shutter.GALLERY_PHOTO_REQUEST_CODE, "You cancelled picking a photo.", ".jpg", callback)
                .launch(intent);
    }
}
