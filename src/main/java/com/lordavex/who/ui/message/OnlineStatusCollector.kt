/*
 * Forwards each online status response to the view model, converting the last online and last busy
 * values to dates, or to null when a value is missing.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.model.response.OnlineStatusResponse
import kotlinx.coroutines.flow.FlowCollector

class OnlineStatusCollector(
    private val viewModel: MessageViewModel
) : FlowCollector<OnlineStatusResponse> {

    override suspend fun emit(value: OnlineStatusResponse) = handleOnlineStatus(value)

    private fun handleOnlineStatus(response: OnlineStatusResponse) {
        viewModel.updateOnlineStatus(
            response.lastOnline?.toDate(),
            response.lastBusy?.toDate()
        )
    }
}
