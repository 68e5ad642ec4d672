package com.lordavex.who.domain.premiummedia

import com.lordavex.who.core.recyclerview.BaseDiffUtil
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus

/**
 * A class representing a premium media model.
 *
 * @property mediaId The unique ID of the media.
 * @property originalMediaPath The original path of the media.
 * @property mediaPath The path of the processed media.
 * @property albumId The unique ID of the album to which this media belongs.
 * @property thumbnailPath The path of the thumbnail image for the media.
 * @property mediaServerPath The server path of the processed media.
 * @property thumbnailServerPath The server path of the thumbnail image.
 * @property mediaType The type of media (image, video, etc.).
 * @property status The upload status of the media.
 */
data class PremiumMediaModel(
    val mediaId: String,
    val originalMediaPath: String,
    val mediaPath: String,
    val albumId: String,
    val thumbnailPath: String?,
    val mediaServerPath: String?,
    val thumbnailServerPath: String?,
    val mediaType: MediaType,
    val status: UploadStatus?
) : BaseDiffUtil<PremiumMediaModel> {
    /** Overrides the `isSameContent` function to check if the content of two [PremiumMediaModel] objects are the same.
     *  It checks for the equality of [mediaPath], [thumbnailPath], [mediaType], and [status] properties of the objects.
     *
     *  @param newItem The other [PremiumMediaModel] object to compare it with.
     *  @return `true` if the content of the two objects are the same, `false` otherwise.
     */
    override fun isSameContent(newItem: PremiumMediaModel): Boolean {
        // This ignores originalMediaPath, albumId and the server paths. Changing only those is not
        // reported as a content change, unlike data-class equality.
        return (mediaPath == newItem.mediaPath) && (thumbnailPath == newItem.thumbnailPath) && (mediaType == newItem.mediaType) && (status == newItem.status)
    }

    /** Overrides the `isSameItem` function to check if two [PremiumMediaModel] objects are the same.
     *  It checks for the equality of [mediaId] properties of the objects.
     *
     *  @param newItem The other [PremiumMediaModel] object to compare it with.
     *  @return `true` if the two objects are the same, `false` otherwise.
     */
    override fun isSameItem(newItem: PremiumMediaModel): Boolean {
        // Identity rests on mediaId alone. Two entries with the same id are treated as one item
        // even if their albums differ.
        return mediaId == newItem.mediaId
    }
}
