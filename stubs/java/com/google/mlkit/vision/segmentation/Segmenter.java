// Stand-in for ML Kit's Segmenter (com.google.mlkit.vision.segmentation): has no segmentation model, so every request fails with UNAVAILABLE.
package com.google.mlkit.vision.segmentation;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.common.MlKitException;

import java.io.Closeable;

public class Segmenter implements Closeable {
    private boolean closed;

    Segmenter() {
    }

    /** The selfie model ships inside the real library; without it no image can be segmented. */
    public Task<SegmentationMask> process(MlImage image) {
        String message = closed ? "The segmenter is closed" : "No selfie segmentation model in this build";
        return Tasks.forException(new MlKitException(message, MlKitException.UNAVAILABLE));
    }

    @Override
    public void close() {
        closed = true;
    }
}
