// Stand-in for ML Kit's FaceDetector (com.google.mlkit.vision.face): has no detection model, so every request fails with UNAVAILABLE.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.common.MlKitException;

import java.io.Closeable;
import java.util.List;

public class FaceDetector implements Closeable {
    private boolean closed;

    FaceDetector() {
    }

    /** The face model ships inside the real library; without it no image can be searched. */
    public Task<List<Face>> process(MlImage image) {
        String message = closed ? "The detector is closed" : "No face detection model in this build";
        return Tasks.forException(new MlKitException(message, MlKitException.UNAVAILABLE));
    }

    @Override
    public void close() {
        closed = true;
    }
}
