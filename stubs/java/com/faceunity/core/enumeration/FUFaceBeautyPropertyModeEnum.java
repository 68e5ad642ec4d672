// Stand-in for FaceUnity's FUFaceBeautyPropertyModeEnum (com.faceunity.core.enumeration): the mode chosen for a multi-mode property.
package com.faceunity.core.enumeration;

public enum FUFaceBeautyPropertyModeEnum {
    MODE2,
    MODE3
}
