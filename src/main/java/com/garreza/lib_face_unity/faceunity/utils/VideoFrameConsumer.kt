/*
 * Names the two frame consumers; each ordinal keys one observer slot.
 */
package com.garreza.lib_face_unity.faceunity.utils

enum class VideoFrameConsumer {
    DETECTION,
    FACE_FILTER
}
