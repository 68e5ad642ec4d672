/*
 * Parcelable result of one media pick: location, media type, size in MB, or an unsupported MIME
 * type.
 */
package com.lordavex.who.utilities.photopicker

import android.net.Uri
import android.os.Parcelable
import com.lordavex.who.domain.premiummedia.MediaType
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaPickResponse(
    val uri: Uri?,
    val path: String?,
    val type: MediaType?,
    val size: Long?,
    val unsupportedMediaMimeType: String? = null,
) : Parcelable
