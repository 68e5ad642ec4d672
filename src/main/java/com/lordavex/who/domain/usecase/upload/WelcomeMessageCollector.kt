package com.lordavex.who.domain.usecase.upload

import com.lordavex.who.domain.mediapicker.MediaProcessModel
import com.lordavex.who.model.response.welcomemessage.UpdateWelcomeMessageResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emitted response is forwarded together with the list and model captured at construction.
 */
private class WelcomeMessageCollector(
    private val useCase: MediaUploadProcessUseCase,
    private val list: List<*>,
    private val model: MediaProcessModel,
) : FlowCollector<UpdateWelcomeMessageResponse> {

    override suspend fun emit(value: UpdateWelcomeMessageResponse) {
        delegateHandleUpdateWelcomeMessageResponse(useCase, value, list, model)
    }
}
