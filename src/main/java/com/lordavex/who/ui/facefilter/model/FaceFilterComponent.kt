package com.lordavex.who.ui.facefilter.model

/**
 * A component of a game object in the effect; NONE addresses the game object itself.
 */
enum class FaceFilterComponent(val fieldName: String) {
    NONE(""),
    RENDERER("renderer")
}
