package com.lordavex.who.ui.facefilter.model

/**
 * The game objects of the makeup effect that beauty operations change.
 */
enum class FaceFilterGameObject(val fieldName: String) {
    FOUNDATION("foundation")
}
