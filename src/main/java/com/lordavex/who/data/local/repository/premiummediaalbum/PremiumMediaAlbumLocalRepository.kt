package com.lordavex.who.data.local.repository.premiummediaalbum

import com.lordavex.who.data.local.database.premiummediaalbum.entity.PremiumMediaAlbumEntity
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus

/**
 * Local store of premium media albums and their upload and compress state.
 */
interface PremiumMediaAlbumLocalRepository {

    suspend fun createNewPremiumMediaAlbum(premiumAlbum: PremiumMediaAlbumEntity)

    /**
     * Returns the Int the DAO reports for the delete.
     */
    suspend fun deleteAlbumById(albumId: String): Int
    suspend fun deleteAllAlbums()

    suspend fun updateUploadStatus(albumId: String, uploadStatus: UploadStatus)

    suspend fun updateCompressStatus(mediaId: String, compressStatus: CompressStatus)

    /**
     * Null when the DAO finds no album.
     */
    suspend fun getAlbumById(albumId: String): PremiumMediaAlbumDetailModel?

    suspend fun getAllAlbums(): List<PremiumMediaAlbumDetailModel>

    suspend fun getAlbumDetails(albumId: String): PremiumMediaAlbumDetailModel?

}
