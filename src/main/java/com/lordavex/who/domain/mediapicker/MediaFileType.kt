/*
 * Media kinds, each paired with a readable string key such as "Image".
 */
package com.lordavex.who.domain.mediapicker

enum class MediaFileType(val key: String) {
    COMPRESSED_VIDEO("Compressed Video"),
    SOURCE_VIDEO("Source Video"),
    IMAGE("Image"),
    VIDEO_THUMBNAIL("Video Thumbnail"),
    AUDIO("Audio")
}
