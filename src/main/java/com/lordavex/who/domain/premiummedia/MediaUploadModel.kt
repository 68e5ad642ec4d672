package com.lordavex.who.domain.premiummedia

import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import java.util.UUID

/**
 * A model class that contains all the information related to the upload of a video and its thumbnail for a premium media album.
 *
 * @param mediaId The unique id of the media to be uploaded.
 * @param uploadWorkerId The unique id of the upload worker that is responsible for uploading this video and its thumbnail.
 * @param mediaPath The local path of the media to be uploaded.
 * @param thumbnailPath The local path of the thumbnail to be uploaded.
 * @param uploadProgress The progress of the upload process.
 * @param albumId The unique id of the album that this media belongs to.
 * @param createdAt The time at which this media was created.
 * @param uploadStatus The current status of the upload process.
 * @param errorMessage The error message if any error occurred during the upload process.
 * @param mediaType The type of the media to be uploaded.
 */
data class MediaUploadModel(
    val mediaId: String,
    val uploadWorkerId: UUID?,
    val mediaPath: String,
    val thumbnailPath: String?,
    val uploadProgress: Double,
    val albumId: String,
    val createdAt: Long?,
    val uploadStatus: UploadStatus?,
    val errorMessage: String?,
    val mediaType: MediaType?
)
