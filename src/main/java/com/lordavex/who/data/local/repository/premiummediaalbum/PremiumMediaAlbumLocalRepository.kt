/*
 * Declares the local store for premium media albums. For each album id it tracks a compression
 * status and an upload status, which callers read and update separately. Albums are created whole,
 * looked up by id or as the latest one, and cleared all at once.
 */
package com.lordavex.who.data.local.repository.premiummediaalbum

import com.lordavex.who.data.local.database.premiummediaalbum.entity.PremiumMediaAlbumEntity
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus

interface PremiumMediaAlbumLocalRepository {

    suspend fun createNewPremiumMediaAlbum(premiumAlbum: PremiumMediaAlbumEntity)

    suspend fun getCompressStatus(albumId: String): CompressStatus?
    suspend fun deleteAllAlbums()

    suspend fun updateUploadStatus(albumId: String, uploadStatus: UploadStatus)

    suspend fun updateCompressStatus(albumId: String, compressStatus: CompressStatus)

    suspend fun getAlbumById(albumId: String): PremiumMediaAlbumEntity?

    /**
     * The most recently created album, or null when there is none.
     */
    suspend fun getAlbum(): PremiumMediaAlbumEntity?

    suspend fun getUploadStatus(albumId: String): UploadStatus?

}
