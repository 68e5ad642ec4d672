// Stand-in for FaceUnity's FUAITypeEnum (com.faceunity.core.enumeration): kinds of AI processor.
package com.faceunity.core.enumeration;

public enum FUAITypeEnum {
    FUAITYPE_FACEPROCESSOR
}
