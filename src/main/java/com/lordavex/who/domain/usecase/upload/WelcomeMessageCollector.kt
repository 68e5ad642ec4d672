/*
 * Adapts a flow of welcome-message update responses to the use case. Each emitted response, with
 * the list and model fixed at construction, goes to handleUpdateWelcomeMessageResponse.
 */
package com.lordavex.who.domain.usecase.upload

import com.lordavex.who.domain.mediapicker.MediaProcessModel
import com.lordavex.who.model.response.welcomemessage.UpdateWelcomeMessageResponse
import com.lordavex.who.ui.welcomemessage.adapter.WelcomeMediaItemViewState
import kotlinx.coroutines.flow.FlowCollector

private class WelcomeMessageCollector(
    private val useCase: MediaUploadProcessUseCase,
    private val list: List<WelcomeMediaItemViewState>?,
    private val model: MediaProcessModel,
) : FlowCollector<UpdateWelcomeMessageResponse> {

    /**
     * The list may be null and is passed on unchanged.
     */
    override suspend fun emit(value: UpdateWelcomeMessageResponse) {
        useCase.handleUpdateWelcomeMessageResponse(value, list, model)
    }
}
