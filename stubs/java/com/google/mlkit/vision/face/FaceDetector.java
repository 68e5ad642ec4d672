// Stand-in for ML Kit's FaceDetector (com.google.mlkit.vision.face): has no detection model, so it finds no face in a plain image (one brightness) and fails with UNAVAILABLE on any other.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.ByteBufferExtractor;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.common.MlKitException;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public class FaceDetector implements Closeable {
    private boolean closed;

    FaceDetector() {
    }

    /**
     * The face model ships inside the real library; without it only a plain image can be answered:
     * its brightness plane (the first width x height bytes of a YUV image) holds one value, so no
     * face is in it.
     */
    public Task<List<Face>> process(MlImage image) {
        if (!closed && isPlain(ByteBufferExtractor.extract(image), image.getWidth() * image.getHeight())) {
            return Tasks.forResult(Collections.emptyList());
        }
        String message = closed ? "The detector is closed" : "No face detection model in this build";
        return Tasks.forException(new MlKitException(message, MlKitException.UNAVAILABLE));
    }

    private static boolean isPlain(ByteBuffer pixels, int count) {
        for (int i = 1; i < count; i++) {
            if (pixels.get(i) != pixels.get(0)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void close() {
        closed = true;
    }
}
