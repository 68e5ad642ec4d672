package com.lordavex.who.domain.premiummedia

/**
 * Enum representing the supported media formats and their MIME types.
 * @property mime the MIME type of the media format.
 * @property type the media type of the media format (IMAGE or VIDEO).
 */
enum class MediaFormat(val mime: String) {
    /**
     * HEIC image format.
     */
    IMAGE_HEIC("image/heic"),

    /**
     * HEIF image format.
     */
    IMAGE_HEIF("image/heif"),

    /**
     * JPG image format.
     */
    IMAGE_JPG("image/jpg"),

    /**
     * JPEG image format.
     */
    IMAGE_JPEG("image/jpeg"),

    /**
     * PNG image format.
     */
    IMAGE_PNG("image/png"),

    /**
     * WebP image format.
     */
    IMAGE_WEBP("image/webp"),

    /**
     * MP4 video format.
     */
    VIDEO_MP4("video/mp4");

    /**
     * The media type of the media format.
     */
    val type: MediaType
        get() = when (this) {
            // Only MP4 is treated as video. Any new entry counts as an image unless it is added to
            // this branch.
            VIDEO_MP4 -> MediaType.VIDEO_FILE_TYPE
            else -> MediaType.IMAGE_FILE_TYPE
        }

    /**
     * The match is exact and case-sensitive, so "image/JPEG" or a MIME type with parameters
     * returns null. A null input also returns null.
     */
    companion object {
        /**
         * Returns the media format corresponding to the given MIME type, or null if not found.
         * @param mime the MIME type to search for.
         * @return the media format corresponding to the MIME type, or null if not found.
         */
        fun fromMime(mime: String?): MediaFormat? =
            entries.find { it.mime == mime }
    }
}
