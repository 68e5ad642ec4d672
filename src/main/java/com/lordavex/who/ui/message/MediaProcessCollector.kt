/*
 * Tracks media upload progress from a flow of process lists. While the list has an entry, the
 * first one becomes a local uploading message that is sent with its progress. When the list
 * empties after an upload, the view is told the upload finished.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.api.message.APIBaseConversationMessage
import com.lordavex.who.api.message.APIConversationData
import com.lordavex.who.api.message.ConversationMessageOwnerType
import com.lordavex.who.api.message.ConversationMessageType
import com.lordavex.who.domain.mediapicker.MediaProcessModel
import com.lordavex.who.domain.premiummedia.MediaType
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class MediaProcessCollector(
    private val viewModel: MessageViewModel
) : FlowCollector<List<MediaProcessModel>> {

    override suspend fun emit(value: List<MediaProcessModel>) = handleMediaList(value)

    private fun handleMediaList(mediaList: List<MediaProcessModel>) {
        // Only the first process is shown, and the others wait until it leaves the list.
        mediaList.firstOrNull()?.let { uploadingModel ->
            viewModel.isUploadingMedia = true

            val messageItem = APIBaseConversationMessage(
                devPayload = uploadingModel.mediaId,
                rawTimestamp = uploadingModel.createdAt,
                ownerInt = ConversationMessageOwnerType.OWNER_SELF.type,
                typeInt = when (mediaList.first().mediaType) {
                    MediaType.IMAGE_FILE_TYPE -> ConversationMessageType.TYPE_IMAGE_MESSAGE.type
                    MediaType.VIDEO_FILE_TYPE -> ConversationMessageType.TYPE_VIDEO_MESSAGE.type
                    null -> null
                },
                apiConversationData = APIConversationData(
                    videoUrl = uploadingModel.mediaPath,
                    thumbnailUrl = uploadingModel.thumbnailPath,
                    mode = uploadingModel.mediaMode
                ),
                isLocal = true,
                mediaPath = uploadingModel.mediaPath,
                videoServerPath = uploadingModel.thumbnailPath,
                mediaServerPath = uploadingModel.mediaServerPath,
                isUploading = true,
                isLastMessage = true
            )

            viewModel.emitViewEvent(
                MessageViewEvent.UpdateUploadingMessage(
                    message = messageItem,
                    progress = uploadingModel.uploadProgress.toInt()
                )
            )
        } ?: run {
            // The isUploadingMedia flag makes HandleUploadedMedia fire once per upload. An empty
            // list with no upload in progress emits nothing.
            if (viewModel.isUploadingMedia) {
                viewModel.isUploadingMedia = false
                viewModel.emitViewEvent(MessageViewEvent.HandleUploadedMedia)
            }
        }
        Timber.d("uploading mediaList: $mediaList")
    }
}
