/*
 * Enumerates the reasons a video compression attempt can fail.
 */
package com.lordavex.who.domain.premiummedia.compress

enum class VideoCompressFailureModel {
    NO_MEDIA_ID,
    NO_COMPRESS_ENTITY_IN_DB,
    COMPRESSED_VIDEO_PATH_IS_NULL,
    EXCEPTION
}
