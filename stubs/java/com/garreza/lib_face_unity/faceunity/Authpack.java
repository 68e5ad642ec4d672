// Stand-in for FaceUnity's licence holder (issued per licensee, not part of the source): it holds no licence, so FUUtils.initFaceUnity finds no key and returns null.
package com.garreza.lib_face_unity.faceunity;

public final class Authpack {
    private Authpack() {
    }
}
