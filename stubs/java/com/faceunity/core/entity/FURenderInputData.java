// Stand-in for FaceUnity's FURenderInputData (com.faceunity.core.entity): input of one render pass; the app names only its texture type.
package com.faceunity.core.entity;

public class FURenderInputData {
    private FURenderInputData() {
    }

    /** A GL texture handed to the renderer. */
    public static class FUTexture {
        private FUTexture() {
        }
    }
}
