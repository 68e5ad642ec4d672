package com.lordavex.who.ui.premiummedia

import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Reacts to each value of the album upload flow; null and false values only mark the album as in
 * progress.
 */
internal class CollectUploadStateCollector(
    private val model: CommonMediaCompressAndUploadViewModel,
    private val albumId: String
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        Timber.d("mediaUploadUseCase collected: $value")
        // Runs for every emission, including the initial null, so the album is marked in progress
        // before the worker reports running.
        model.premiumMediaProgressUseCase.setUploadStatus(albumId, UploadStatus.IN_PROGRESS)
        // Once the worker reports it is running, switch over to the per-media upload progress
        if (value == true) {
            // Set after the cancel (which clears it) so the flag reads true when per-media
            // progress collection begins.
            model.cancelUploadProgressCollection()
            model.isUploadProgressCollected = true
            model.collectMediaUploadProgress(albumId)
            model.startCollectingPremiumMedia()
        }
    }
}
