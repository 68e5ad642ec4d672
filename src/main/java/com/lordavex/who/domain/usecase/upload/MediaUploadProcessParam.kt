/*
 * Carries one media item's id, source and optional size, duration and quality settings for an
 * upload process.
 */
package com.lordavex.who.domain.usecase.upload

import android.graphics.Bitmap
import android.net.Uri
import com.lordavex.who.domain.premiummedia.MediaType

/**
 * Only type, mediaId, selectedMediaType and thumbnailServerPath lack defaults; thumbnailServerPath
 * is nullable but must still be passed, even as null.
 */
data class MediaUploadProcessParam(
    val type: MediaProcessSource,
    val mediaId: String,
    val mediaPath: String? = null,
    val maxVideoDuration: Long? = null,
    val minVideoDuration: Long? = null,
    val maxFileSize: Long? = null,
    val bitrate: Int? = null,
    val maxVideoHeight: Int? = null,
    val maxVideoWidth: Int? = null,
    val selectedMediaType: MediaType,
    val shouldCheckDuration: Boolean = false,
    val isThumbnailRequired: Boolean = false,
    val thumbnailServerPath: String?,
    val mediaServerPath: String? = null,
    val imageBitmap: Bitmap? = null,
    val imageQuality: Int? = null,
    val messageParam: SendMessageParam? = null,
    val createdAt: Long? = null,
    val uri: Uri? = null,
)
