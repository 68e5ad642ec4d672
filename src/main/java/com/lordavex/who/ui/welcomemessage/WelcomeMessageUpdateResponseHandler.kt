/*
 * A failed update is reported as a toast event with its error code, then a go-back event is
 * emitted whether or not the update succeeded.
 */
package com.lordavex.who.ui.welcomemessage

import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.model.response.welcomemessage.UpdateWelcomeMessageResponse

internal class WelcomeMessageUpdateResponseHandler(private val viewModel: WelcomeMessageViewModel) {
    suspend fun handleUpdateResponse(response: UpdateWelcomeMessageResponse) {
        if (!response.success) {
            viewModel.emitViewEvent(WelcomeMessageEvent.ShowToastWithErrorCode(response.errorCode))
        }
        viewModel.emitViewEvent(ViewEvent.GoToBack)
    }
}
