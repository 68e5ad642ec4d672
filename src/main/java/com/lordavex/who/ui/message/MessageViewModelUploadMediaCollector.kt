/*
 * Continues after a media upload. Each emitted Boolean turns video playback back on for video
 * uploads. Only true leads to sendMessageToServer with the stored send parameters and message;
 * false returns without sending.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.api.message.APIBaseConversationMessage
import com.lordavex.who.domain.usecase.message.SendMessageUseCaseParam
import com.lordavex.who.domain.usecase.upload.UploadParam
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class MessageViewModelUploadMediaCollector(
    private val param: UploadParam<*>,
    private val viewModel: MessageViewModel,
    private val sendParam: SendMessageUseCaseParam,
    private val message: APIBaseConversationMessage
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        onUploadSuccess(value)
    }

    private suspend fun onUploadSuccess(success: Boolean) {
        Timber.d("onSuccess: $success")
        // Playback is restored before the success check, so a false result also unblocks video.
        if (param.isVideo) viewModel.canPlayVideo = true
        if (!success) return
        viewModel.sendMessageToServer(
            sendMessageUseCaseParam = sendParam,
            message = message
        )
    }
}
