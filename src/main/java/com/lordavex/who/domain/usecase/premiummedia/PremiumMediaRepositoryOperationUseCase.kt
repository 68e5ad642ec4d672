/*
 * Coordinates the premium-media album's local stores (album, media, receivers, compression and
 * upload records) together with media files on disk and WorkManager jobs. Cancelling an album
 * first reads the active album's media so their files can be deleted, then clears every table. The
 * two worker checks read compression or upload records and look up each record's job by its stored
 * worker id. When that job has failed, they mark both the media row and the matching compress or
 * upload row FAILED. The remaining methods read the current album's failed media or pass single
 * status updates and deletions to one repository.
 */
package com.lordavex.who.domain.usecase.premiummedia

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus
import com.lordavex.who.data.local.repository.compress.MediaCompressRepository
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaLocalRepository
import com.lordavex.who.data.local.repository.premiummedia.PremiumMediaReceiverLocalRepository
import com.lordavex.who.data.local.repository.premiummediaalbum.PremiumMediaAlbumLocalRepository
import com.lordavex.who.data.local.repository.upload.MediaUploadLocalRepository
import com.lordavex.who.domain.premiummedia.PremiumMediaModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import java.io.File

class PremiumMediaRepositoryOperationUseCase @Inject constructor(
    private val premiumMediaLocalRepository: PremiumMediaLocalRepository,
    private val premiumMediaReceiverLocalRepository: PremiumMediaReceiverLocalRepository,
    private val premiumMediaAlbumLocalRepository: PremiumMediaAlbumLocalRepository,
    private val mediaCompressRepository: MediaCompressRepository,
    private val mediaUploadLocalRepository: MediaUploadLocalRepository,
    @ApplicationContext private val context: Context
) {
    suspend fun cancelPremiumMediaAlbum() {
        // Media paths are read before anything is deleted because the tables holding them are
        // cleared below; with no active album, mediaList is null and no files are touched.
        val activeAlbum = premiumMediaAlbumLocalRepository.getAlbum()
        val mediaList = activeAlbum?.let { album ->
            premiumMediaLocalRepository.getMediaListByAlbumId(album.albumId)
        }
        // An exception stops the remaining steps and is only logged, so a failure partway through
        // leaves later tables intact; for example, failing at deleteAllPremiumMedia leaves
        // receivers, compress records and albums in place.
        try {
            mediaList?.forEach { media ->
                deleteFile(media.mediaPath)
            }

            mediaUploadLocalRepository.deleteAllUploads()
            premiumMediaLocalRepository.deleteAllPremiumMedia()
            premiumMediaReceiverLocalRepository.deleteAllReceivers()
            mediaCompressRepository.deleteAll()
            premiumMediaAlbumLocalRepository.deleteAllAlbums()
        } catch (e: Exception) {
            Timber.d("cancelPremiumMediaAlbum exception: ${e.message}")
        }
    }

    suspend fun checkCompressWorkersFailedStatus() {
        // A null result from the compress repository ends the check without any updates.
        val compressingVideos = getCompressingVideos() ?: return

        compressingVideos.forEach { compressModel ->
            val state = compressModel.compressWorkerId?.let { uuid ->
                WorkManager.getInstance(context).getWorkInfoById(uuid).get()
            }

            // Only the FAILED state triggers updates; running, succeeded or cancelled jobs leave
            // the rows unchanged.
            if (state?.state == WorkInfo.State.FAILED) {
                premiumMediaLocalRepository.updateUploadStatus(
                    mediaId = compressModel.mediaId,
                    status = UploadStatus.FAILED
                )

                mediaCompressRepository.updateCompressProgress(
                    mediaId = compressModel.mediaId,
                    status = CompressStatus.FAILED,
                )
            }
        }
    }

    suspend fun checkUploadWorkersFailedStatus() {
        val uploadingMedia = getUploadingMedia() ?: return

        uploadingMedia.forEach { uploadModel ->
            val state = uploadModel.uploadWorkerId?.let { uuid ->
                WorkManager.getInstance(context).getWorkInfoById(uuid).get()
            }

            // Mirrors the compress check, but the second update goes to the upload record instead
            // of the compress record.
            if (state?.state == WorkInfo.State.FAILED) {
                premiumMediaLocalRepository.updateUploadStatus(
                    mediaId = uploadModel.mediaId,
                    status = UploadStatus.FAILED
                )

                mediaUploadLocalRepository.updateUploadProgress(
                    mediaId = uploadModel.mediaId,
                    status = UploadStatus.FAILED,
                )
            }
        }
    }

    suspend fun getCompressingVideos() = mediaCompressRepository.getAllEntities()

    suspend fun getUploadingMedia() = mediaUploadLocalRepository.getAllEntities()

    suspend fun getFailedPremiumMediaList(): List<PremiumMediaModel>? {
        // Returns null when there is no album or its albumId is null; otherwise the repository
        // filters on FAILED as the upload status and CANCELLED as the download status.
        val album = premiumMediaAlbumLocalRepository.getAlbum() ?: return null
        val albumId = album.albumId ?: return null
        return premiumMediaLocalRepository.getFailedMediaList(
            albumId = albumId,
            uploadStatus = UploadStatus.FAILED,
            downloadStatus = UploadStatus.CANCELLED,
        )
    }

    suspend fun getFailedPremiumMediaListWithoutCanceledMedia(): List<PremiumMediaModel>? {
        val album = premiumMediaAlbumLocalRepository.getAlbum() ?: return null
        // Uses the same album lookup, but only the FAILED upload status is passed, with no
        // CANCELLED filter.
        val albumId = album.albumId ?: return null
        return premiumMediaLocalRepository.getFailedPremiumMediaListWithoutCanceledMedia(
            albumId = albumId,
            uploadStatus = UploadStatus.FAILED,
        )
    }

    suspend fun getPremiumMediaAlbum() = premiumMediaAlbumLocalRepository.getAlbum()

    suspend fun getReceiverMediaList(albumId: String) =
        premiumMediaReceiverLocalRepository.getReceiverListByAlbumId(albumId)

    suspend fun deleteReceiverMedia(mediaId: String) {
        premiumMediaReceiverLocalRepository.deleteReceiversByAlbumId(mediaId)
    }

    suspend fun deleteCompressedMedia(compressId: String) {
        mediaCompressRepository.deleteEntity(compressId)
    }

    suspend fun removeMediaFromAlbum(mediaId: String) {
        // The media row is kept and marked CANCELLED rather than deleted, while its compress and
        // upload records are removed by the same id.
        premiumMediaLocalRepository.updateUploadStatus(
            mediaId = mediaId,
            status = UploadStatus.CANCELLED
        )
        mediaCompressRepository.deleteById(mediaId)
        mediaUploadLocalRepository.deleteUploadById(mediaId)
    }

    suspend fun deleteUploadedMedia(mediaId: String) {
        mediaUploadLocalRepository.deleteUploadById(mediaId)
    }

    suspend fun updateCompressStatus(mediaId: String, compressStatus: CompressStatus) {
        // Progress is reset to 0.0 on every status change made through this method.
        mediaCompressRepository.updateCompressProgress(mediaId, compressStatus, 0.0)
    }

    suspend fun updatePremiumMediaUploadStatus(mediaId: String, uploadStatus: UploadStatus) {
        premiumMediaLocalRepository.updateUploadStatus(mediaId, uploadStatus)
    }

    suspend fun updateUploadStatus(mediaId: String, upload: UploadStatus) {
        mediaUploadLocalRepository.updateUploadProgress(
            mediaId = mediaId,
            status = upload,
        )
    }

    /**
     * Emits uid once when it is set and check answers false; a blocked or missing uid emits
     * nothing.
     */
    fun checkSub(uid: String?, check: suspend () -> Boolean): Flow<String> = flow {
        // check is called only when uid is non-null; because the flow is cold, it runs again on
        // every collection.
        if (uid != null && !check()) {
            emit(uid)
        }
    }

    private fun deleteFile(path: String): Boolean {
        val f = File(path)
        // A missing file returns false without calling delete; the result is only logged here, and
        // cancelPremiumMediaAlbum ignores it.
        val isDeleted = if (f.exists()) {
            f.delete()
        } else false

        Timber.d("$path isDeleted = $isDeleted")

        return isDeleted
    }
}
