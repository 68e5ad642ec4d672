/*
 * Handles each sent-message response for one media item: shows a completion toast, deletes local
 * files by media type, then removes the record, rechecks remaining media and reports success.
 */
package com.lordavex.who.domain.usecase.upload

import com.lordavex.who.R
import com.lordavex.who.domain.mediapicker.MediaProcessModel
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.model.response.message.SendMessageResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UploadedMediaForMessageCollector(
    private val useCase: MediaUploadProcessUseCase,
    private val model: MediaProcessModel
) : FlowCollector<SendMessageResponse> {

    override suspend fun emit(value: SendMessageResponse) {
        useCase.showToastMessage(errorMessageRes = R.string.transaction_completed)

        // Images delete the file at the model's path; videos delete their files only when a
        // compressed path exists for the media id; other types delete nothing.
        when (model.mediaType) {
            MediaType.IMAGE_FILE_TYPE -> {
                useCase.isFileDeleted(model.mediaPath)
            }

            MediaType.VIDEO_FILE_TYPE -> {
                // Remove the stored video file and its thumbnail once the message is sent
                useCase.mediaProcessLocalRepository.getCompressedVideoPath(model.mediaId)
                    ?.let { mediaPath ->
                        useCase.isFileDeleted(mediaPath)
                        model.thumbnailPath?.let { useCase.isFileDeleted(it) }
                    }
            }

            else -> Unit
        }

        // The record is removed before the remaining-media check, so this item is no longer
        // counted.
        useCase.mediaProcessLocalRepository.deleteById(model.mediaId)
        useCase.checkIsAnyMediaRemaining()
        useCase.sendMediaProcessSuccess(source = model.processSource)
    }
}
