/*
 * Holds a mutable device level, defaulting to mid, and the relative path of the face-processing
 * bundle.
 */
package com.garreza.lib_face_unity.faceunity.utils;

import java.io.File;

public class FUConfig {

    public static final int DEVICE_LEVEL_MID = 1;
    public static int DEVICE_LEVEL = DEVICE_LEVEL_MID;

    public static String BUNDLE_AI_FACE = "model" + File.separator + "ai_face_processor.bundle";

}
