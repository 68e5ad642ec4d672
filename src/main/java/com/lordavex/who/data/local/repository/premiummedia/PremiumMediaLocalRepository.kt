/*
 * Declares the local store for premium album media: list queries by album id, optionally narrowed
 * by one or two upload statuses, that return PremiumMediaModel, a single lookup by album and media
 * id that returns the raw MediaEntity, a bulk delete, an insert, and per-media updates keyed by
 * mediaId.
 */
package com.lordavex.who.data.local.repository.premiummedia

import com.lordavex.who.data.local.database.premiummedia.entity.MediaEntity
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.premiummedia.PremiumMediaModel

interface PremiumMediaLocalRepository {
    suspend fun getFailedPremiumMediaListWithoutCanceledMedia(
        albumId: String,
        uploadStatus: UploadStatus
    ): List<PremiumMediaModel>

    suspend fun getFailedMediaList(
        albumId: String,
        uploadStatus: UploadStatus,
        downloadStatus: UploadStatus
    ): List<PremiumMediaModel>

    suspend fun getTryAgainMediaList(albumId: String): List<PremiumMediaModel>
    /**
     * The only lookup that returns the stored entity instead of a domain model; a null result
     * means no row matched that album and media pair.
     */
    suspend fun getMediaByAlbumAndId(
        albumId: String,
        mediaId: String
    ): MediaEntity?

    suspend fun getMediaListWithoutCanceledMediaByAlbumId(albumId: String): List<PremiumMediaModel>
    suspend fun getMediaListByAlbumId(albumId: String): List<PremiumMediaModel>

    suspend fun deleteAllPremiumMedia()
    suspend fun insertMedia(
        albumId: String,
        mediaId: String,
        path: String,
        thumbnailPath: String?,
        mediaServerPath: String,
        thumbnailServerPath: String,
        mediaType: MediaType,
        uploadStatus: UploadStatus
    )

    suspend fun updateMediaRemoteId(
        mediaId: String,
        remoteId: String
    )

    suspend fun updateUploadStatus(
        mediaId: String,
        status: UploadStatus
    )
}
