// Stand-in for FaceUnity's Makeup (com.faceunity.core.model.makeup): the makeup effect built on a bundle.
package com.faceunity.core.model.makeup;

import com.faceunity.core.entity.FUBundleData;

public class Makeup {
    private final FUBundleData controlBundle;

    public Makeup(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }
}
