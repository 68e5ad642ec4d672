// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper): the guideline option and the crop result type.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public final class CropImageView {
    private CropImageView() {
    }

    /** When the crop window shows its guidelines. */
    public enum Guidelines {
        ON
    }

    /** The outcome of a crop: the written image, or the error that stopped it. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** Where the cropped image was written; null when the crop failed. */
        public Uri getUri() {
            return uri;
        }

        /** Why the crop failed; null when it worked. */
        public Exception getError() {
            return error;
        }
    }
}
