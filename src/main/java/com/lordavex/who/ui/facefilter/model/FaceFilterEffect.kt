package com.lordavex.who.ui.facefilter.model

/**
 * Effects shipped in the app's assets, by file name.
 */
enum class FaceFilterEffect(val fileName: String) {
    MAKEUP("makeup")
}
