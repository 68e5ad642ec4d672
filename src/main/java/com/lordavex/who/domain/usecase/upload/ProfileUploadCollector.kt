/*
 * Responds to each profile-update response for one uploaded media item. It shows a completion
 * toast, deletes the item's local files according to its media type, deletes its process entry and
 * then checks for remaining media. The response value itself is never read.
 */
package com.lordavex.who.domain.usecase.upload

import com.lordavex.who.R
import com.lordavex.who.domain.mediapicker.MediaProcessModel
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.model.response.profile.UpdateOwnProfileResponse
import kotlinx.coroutines.flow.FlowCollector

private class ProfileUploadCollector(
    private val useCase: MediaUploadProcessUseCase,
    private val model: MediaProcessModel,
) : FlowCollector<UpdateOwnProfileResponse> {

    override suspend fun emit(value: UpdateOwnProfileResponse) {
        useCase.showToastMessage(errorMessageRes = R.string.transaction_completed)
        // Remove the local files of the uploaded media before dropping its entry
        if (model.mediaType == MediaType.VIDEO_FILE_TYPE) {
            val mediaProcessLocal = useCase.mediaProcessLocalRepository
                .getCompressedVideoPath(model.mediaId)
            // If no compressed path is stored, neither the video nor its thumbnail is deleted.
            if (mediaProcessLocal != null) {
                useCase.isFileDeleted(mediaProcessLocal)
                if (model.thumbnailPath != null) {
                    useCase.isFileDeleted(model.thumbnailPath)
                }
            }
        } else if (model.mediaType == MediaType.IMAGE_FILE_TYPE) {
            // Any other media type deletes no file but still drops the entry.
            useCase.isFileDeleted(model.mediaPath)
        }
        useCase.mediaProcessLocalRepository.deleteById(model.mediaId)
        useCase.checkIsAnyMediaRemaining()
    }
}
