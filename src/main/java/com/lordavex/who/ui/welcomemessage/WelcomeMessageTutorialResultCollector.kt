package com.lordavex.who.ui.welcomemessage

import com.lordavex.who.model.response.ResultResponse

/**
 * Notifies the view model once the completed tutorial has been reported.
 */
internal class WelcomeMessageTutorialResultCollector(private val viewModel: WelcomeMessageViewModel) {
    suspend fun emitTutorialResult(response: ResultResponse) {
        // The response content is not read; only its arrival matters.
        viewModel.handleCompletedTutorialResponse()
    }
}
