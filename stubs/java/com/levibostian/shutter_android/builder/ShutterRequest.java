// Stand-in part of Shutter-Android (com.levibostian.shutter_android.builder): starts a camera/gallery intent and turns its result into a file.
package com.levibostian.shutter_android.builder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.levibostian.shutter_android.exception.ShutterUserCancelledOperation;
import com.levibostian.shutter_android.vo.ShutterResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** One launched request: its code, the callback, and where a photo may have been written. */
final class ShutterRequest implements ShutterResultListener {
    private final Activity activity;
    private final int requestCode;
    private final String cancelledMessage;
    private final String fileExtension;
    private final ShutterResultCallback callback;
    private Uri outputUri;

    ShutterRequest(Activity activity, int requestCode, String cancelledMessage, String fileExtension,
                   ShutterResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.cancelledMessage = cancelledMessage;
        this.fileExtension = fileExtension;
        this.callback = callback;
    }

    /** For a photo: asks the camera to write the full picture into a new media-store row, when one can be made. */
    ShutterRequest withPhotoOutput(Intent intent) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            outputUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            outputUri = null;
        }
        if (outputUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return this;
    }

    ShutterResultListener launch(Intent intent) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            callback.onError("No app on this device can do that.", e);
        }
        return this;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            deleteOutput();
            callback.onError(cancelledMessage, new ShutterUserCancelledOperation(cancelledMessage));
            return true;
        }
        try {
            String path = store(data);
            callback.onComplete(new ShutterResult(path));
        } catch (Exception e) {
            callback.onError("The file could not be saved: " + e.getMessage(), e);
        }
        return true;
    }

    /** Copies what the other app returned into the app's files folder and returns the new file's path. */
    private String store(Intent data) throws IOException {
        File file = new File(activity.getFilesDir(), "SHUTTER_" + System.currentTimeMillis() + fileExtension);
        ContentResolver resolver = activity.getContentResolver();
        Uri source = outputUri != null ? outputUri : (data != null ? data.getData() : null);
        if (source != null) {
            try (InputStream in = resolver.openInputStream(source); OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("cannot read " + source);
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                deleteOutput();
            }
            return file.getAbsolutePath();
        }
        Bundle extras = data != null ? data.getExtras() : null;
        Object picture = extras != null ? extras.get("data") : null;
        if (picture instanceof Bitmap) {
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            return file.getAbsolutePath();
        }
        throw new IOException("the result holds no file");
    }

    private void deleteOutput() {
        if (outputUri != null) {
            try {
                activity.getContentResolver().delete(outputUri, null, null);
            } catch (RuntimeException ignored) {
                // the row stays; nothing else depends on it
            }
            outputUri = null;
        }
    }
}
