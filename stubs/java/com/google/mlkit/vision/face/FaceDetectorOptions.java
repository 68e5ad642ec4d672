// Stand-in for ML Kit's FaceDetectorOptions (com.google.mlkit.vision.face): smallest face size and one mode option.
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    final float minFaceSize;

    FaceDetectorOptions(float minFaceSize) {
        this.minFaceSize = minFaceSize;
    }

    public static class Builder {
        private float minFaceSize = 0.1f;

        /** Smallest face to look for, as a share of the image width. */
        public Builder setMinFaceSize(float minFaceSize) {
            this.minFaceSize = minFaceSize;
            return this;
        }

        /** A mode option the caller sets under this short name; its meaning is not clear from the call and nothing here depends on it. */
        public Builder c(int mode) {
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(minFaceSize);
        }
    }
}
