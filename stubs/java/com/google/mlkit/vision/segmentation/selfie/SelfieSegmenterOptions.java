// Stand-in for ML Kit's SelfieSegmenterOptions (com.google.mlkit.vision.segmentation.selfie): detector mode and mask size.
package com.google.mlkit.vision.segmentation.selfie;

public class SelfieSegmenterOptions {
    /** For a stream of frames, such as video. */
    public static final int STREAM_MODE = 1;

    final int detectorMode;
    final boolean rawSizeMask;

    SelfieSegmenterOptions(int detectorMode, boolean rawSizeMask) {
        this.detectorMode = detectorMode;
        this.rawSizeMask = rawSizeMask;
    }

    public static class Builder {
        private int detectorMode = STREAM_MODE;
        private boolean rawSizeMask;

        public Builder setDetectorMode(int detectorMode) {
            this.detectorMode = detectorMode;
            return this;
        }

        /** The mask keeps the model's own size instead of the image's. */
        public Builder enableRawSizeMask() {
            rawSizeMask = true;
            return this;
        }

        public SelfieSegmenterOptions build() {
            return new SelfieSegmenterOptions(detectorMode, rawSizeMask);
        }
    }
}
