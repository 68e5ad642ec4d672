package com.lordavex.who.ui.facefilter.model

/**
 * The value kind of an engine parameter.
 */
enum class FaceFilterParameterType {
    FLOAT,
    VEC4,
    BITMAP,
    BOOL
}
