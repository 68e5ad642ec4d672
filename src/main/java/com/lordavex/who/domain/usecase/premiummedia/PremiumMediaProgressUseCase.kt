/*
 * Reads and writes an album's compress and upload statuses in the local album repository, keyed by
 * album id; the setters report whether a write happened.
 */
package com.lordavex.who.domain.usecase.premiummedia

import javax.inject.Inject
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus
import com.lordavex.who.data.local.repository.premiummediaalbum.PremiumMediaAlbumLocalRepository

class PremiumMediaProgressUseCase @Inject constructor(
    private val premiumMediaAlbumLocalRepository: PremiumMediaAlbumLocalRepository,
) {
    suspend fun getAlbumState(albumId: String) = premiumMediaAlbumLocalRepository.getCompressStatus(albumId)

    suspend fun getUploadStatus(albumId: String): UploadStatus? =
        premiumMediaAlbumLocalRepository.getUploadStatus(albumId)

    /**
     * True only when the stored status is SUCCESS; a null status or any other value gives false.
     */
    suspend fun isUploadFinished(albumId: String): Boolean {
        return premiumMediaAlbumLocalRepository.getUploadStatus(albumId) == UploadStatus.SUCCESS
    }

    /**
     * A null status writes nothing and returns false; otherwise the status is stored and true is
     * returned.
     */
    suspend fun setCompressStatus(albumId: String, compressStatus: CompressStatus?): Boolean {
        if (compressStatus == null) return false
        premiumMediaAlbumLocalRepository.updateCompressStatus(albumId, compressStatus)
        return true
    }

    /**
     * Same rule for upload status: null skips the write and yields false.
     */
    suspend fun setUploadStatus(albumId: String, uploadStatus: UploadStatus?): Boolean {
        if (uploadStatus == null) return false
        premiumMediaAlbumLocalRepository.updateUploadStatus(albumId, uploadStatus)
        return true
    }
}
