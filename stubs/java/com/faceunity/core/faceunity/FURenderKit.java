// Stand-in for FaceUnity's FURenderKit (com.faceunity.core.faceunity): holds the active effects; renders nothing (the native renderer is not here).
package com.faceunity.core.faceunity;

import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.core.model.makeup.Makeup;

public class FURenderKit {
    private static FURenderKit instance;
    private Makeup makeup;
    private FaceBeauty faceBeauty;

    private FURenderKit() {
    }

    public static synchronized FURenderKit getInstance() {
        if (instance == null) {
            instance = new FURenderKit();
        }
        return instance;
    }

    /** The makeup applied to frames; null removes it. */
    public synchronized void setMakeup(Makeup makeup) {
        this.makeup = makeup;
    }

    /** The beauty settings applied to frames; null removes them. */
    public synchronized void setFaceBeauty(FaceBeauty faceBeauty) {
        this.faceBeauty = faceBeauty;
    }
}
