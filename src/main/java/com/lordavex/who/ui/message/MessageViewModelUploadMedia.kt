/*
 * Uploads one media item, then sends its message. For video uploads it turns off video playback.
 * It collects the upload task's flow without a loading indicator. Results go to
 * MessageViewModelUploadMediaCollector, which gets the send parameters and the message. On error
 * it only logs and turns video playback back on, so no send is attempted.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.api.message.APIBaseConversationMessage
import com.lordavex.who.domain.usecase.message.SendMessageUseCaseParam
import com.lordavex.who.domain.usecase.upload.UploadParam
import com.lordavex.who.model.FunctionError
import timber.log.Timber

internal class MessageViewModelUploadMedia(
    private val param: UploadParam<*>,
    private val viewModel: MessageViewModel,
    private val sendParam: SendMessageUseCaseParam,
    private val message: APIBaseConversationMessage
) {
    suspend operator fun invoke() {
        if (param.isVideo) viewModel.canPlayVideo = false
        viewModel.collect(
            viewModel.uploadMediaTask.invoke(param),
            loading = false,
            onError = { onUploadError(param, viewModel, it) },
            collector = MessageViewModelUploadMediaCollector(
                param = param,
                viewModel = viewModel,
                sendParam = sendParam,
                message = message
            )
        )
    }

    private fun onUploadError(
        param: UploadParam<*>,
        model: MessageViewModel,
        error: FunctionError?
    ) {
        Timber.d("onError: $error")
        if (param.isVideo) model.canPlayVideo = true
    }
}
