// Stand-in for FaceUnity's FUFaceBeautyMultiModePropertyEnum (com.faceunity.core.enumeration): beauty properties that have several modes.
package com.faceunity.core.enumeration;

public enum FUFaceBeautyMultiModePropertyEnum {
    REMOVE_POUCH_INTENSITY,
    REMOVE_NASOLABIAL_FOLDS_INTENSITY,
    EYE_ENLARGING_INTENSITY,
    MOUTH_INTENSITY
}
