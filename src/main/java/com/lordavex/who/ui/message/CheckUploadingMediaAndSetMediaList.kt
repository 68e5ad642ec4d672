/*
 * Builds the message list shown for a conversation by copying the fetched messages and appending a
 * local placeholder when a media upload is in progress for the current conversation id. The result
 * is then emitted to the view as a SetMessageList event.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.api.message.APIBaseConversationMessage
import com.lordavex.who.api.message.APIConversationData
import com.lordavex.who.api.message.ConversationMessageOwnerType
import com.lordavex.who.api.message.ConversationMessageType
import com.lordavex.who.domain.premiummedia.MediaType

suspend fun checkUploadingMediaAndSetMediaList(
    fetchedMessages: List<APIBaseConversationMessage>,
    viewModel: MessageViewModel,
    isInitialList: Boolean
) {
    // A mutable copy lets the placeholder be appended without changing the caller's list.
    val messageList = mutableListOf<APIBaseConversationMessage>()
    messageList.addAll(fetchedMessages)

    val uploadingModel =
        viewModel.mediaUploadProcessUseCase.getMediaProcessById(viewModel.state.value.conversationId.orEmpty())
    // The placeholder is added only when the upload has a media type and the fetched list is not
    // empty. Otherwise the fetched messages are emitted unchanged.
    uploadingModel?.mediaType?.let { uploadingType ->
        if (fetchedMessages.isNotEmpty()) {
            val messageItem = APIBaseConversationMessage(
                devPayload = uploadingModel.mediaId,
                rawTimestamp = uploadingModel.createdAt,
                ownerInt = ConversationMessageOwnerType.OWNER_SELF.type,
                typeInt = when (uploadingType) {
                    MediaType.IMAGE_FILE_TYPE -> ConversationMessageType.TYPE_IMAGE_MESSAGE.type
                    MediaType.VIDEO_FILE_TYPE -> ConversationMessageType.TYPE_VIDEO_MESSAGE.type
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
            // It goes at the end, after every fetched message, which matches its isLastMessage
            // flag.
            messageList.add(messageItem)
        }
    }
    viewModel.emitViewEvent(
        MessageViewEvent.SetMessageList(
            messageList,
            isInitialList
        )
    )
}
