/*
 * Describes one pick request and its optional sub-settings.
 */
package com.lordavex.who.domain.mediapicker

data class MediaPickerConfig(
    val mediaPickSelection: MediaPickSelection,
    val galleryPickerConfig: GalleryPickerConfig? = null,
    val cameraPickerConfig: CameraPickerConfig? = null,
) {
    /**
     * It is declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var resultSource: MediaPickResultSource? = null
}
