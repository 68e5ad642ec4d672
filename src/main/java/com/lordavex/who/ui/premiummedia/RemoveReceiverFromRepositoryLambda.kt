/*
 * Deletes one receiver's media, reloads the album's remaining receivers, then publishes their
 * count and list to the view state and as a view event.
 */
package com.lordavex.who.ui.premiummedia

import com.lordavex.who.domain.premiummedia.ReceiverWithProgressModel
import com.lordavex.who.ui.premiummedia.progressview.PremiumMediaViewEvent

internal class RemoveReceiverFromRepositoryLambda(
    private val receiverWithProgress: ReceiverWithProgressModel,
    private val model: CommonMediaCompressAndUploadViewModel
) {
    suspend operator fun invoke() {
        // When uid is null the delete is skipped, but the list is still reloaded and emitted.
        receiverWithProgress.receiver.uid?.let { mediaId ->
            model.premiumMediaRepositoryOperationUseCase.deleteReceiverMedia(mediaId)
        }

        // This is null when the receiver has no album id, so the list stays empty and the view
        // gets a receiver count of zero.
        val premiumMediaModels =
            receiverWithProgress.receiver.albumId?.let { albumId ->
                model.getPremiumMediaReceiverList(albumId)
            }

        val premiumMediaModelWithProgressList =
            mutableListOf<ReceiverWithProgressModel>()

        premiumMediaModels?.forEach { premiumMediaModel ->
            premiumMediaModelWithProgressList.add(
                ReceiverWithProgressModel(
                    receiver = premiumMediaModel,
                    progress = receiverWithProgress.progress
                )
            )
        }

        model.updateViewState { state ->
            state.copy(receiverCount = premiumMediaModelWithProgressList.size)
        }

        model.emitViewEvent(
            PremiumMediaViewEvent.PremiumMediaReceiverListUpdated(
                premiumMediaModelWithProgressList
            )
        )
    }
}
