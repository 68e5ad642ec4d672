// Stand-in for ML Kit's Face (com.google.mlkit.vision.face): one detected face.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;

    Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    /** Where the face is in the image, in pixels. */
    public Rect getBoundingBox() {
        return boundingBox;
    }
}
