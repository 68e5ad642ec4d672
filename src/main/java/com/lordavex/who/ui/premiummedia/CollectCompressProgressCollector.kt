/*
 * Reacts to each list of video compression records emitted for one album. A failed compression
 * marks that media's upload as failed in two places. The view model then refreshes its failure and
 * progress state. Once no item is still pending and the album's upload is still queued, it records
 * that compression succeeded and starts the upload worker. The worker-failure check runs before
 * the empty check, so it happens even when the emission is null or empty.
 */
package com.lordavex.who.ui.premiummedia

import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus
import com.lordavex.who.domain.premiummedia.compress.VideoCompressModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class CollectCompressProgressCollector(
    private val model: CommonMediaCompressAndUploadViewModel,
    private val albumId: String
) : FlowCollector<List<VideoCompressModel>?> {
    override suspend fun emit(value: List<VideoCompressModel>?) {
        model.premiumMediaRepositoryOperationUseCase.checkCompressWorkersFailedStatus()
        if (value.isNullOrEmpty()) {
            return
        }
        // Only an item that is neither SUCCESS nor FAILED clears this flag, so failed items never
        // hold back the upload; for example, [SUCCESS, FAILED] leaves it true.
        var isAllCompressed = true
        for (compressModel in value) {
            Timber.d("observeVideoCompressUseCase flow: $compressModel")
            if (compressModel.compressStatus == CompressStatus.FAILED) {
                model.premiumMediaRepositoryOperationUseCase.updatePremiumMediaUploadStatus(
                    compressModel.mediaId,
                    UploadStatus.FAILED
                )
                model.premiumMediaRepositoryOperationUseCase.updateUploadStatus(
                    compressModel.mediaId,
                    UploadStatus.FAILED
                )
            } else if (compressModel.compressStatus != CompressStatus.SUCCESS) {
                isAllCompressed = false
            }
        }
        model.checkFailedPremiumMedia()
        model.updatePremiumMediaUploadProgress()
        val uploadStatus = model.premiumMediaProgressUseCase.getUploadStatus(albumId)
        // Start uploading only when every video is compressed and the album is still waiting
        if (isAllCompressed && uploadStatus == UploadStatus.QUEUED) {
            model.premiumMediaProgressUseCase.setCompressStatus(albumId, CompressStatus.SUCCESS)
            model.collectUploadWorker(albumId)
        }
    }
}
