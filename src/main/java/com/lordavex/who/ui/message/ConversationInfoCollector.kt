/*
 * Receives conversation info from a flow and converts it to a match history item using the view
 * model's JSON serializer. The item is stored in the view model and sent to the view as
 * OnConversationInfoReceived, and then the online status is updated.
 */
package com.lordavex.who.ui.message

import com.lordavex.who.api.APIConversationInfoBySharedId
import com.lordavex.who.api.toMatchHistoryItem
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ConversationInfoCollector(private val viewModel: MessageViewModel) :
    FlowCollector<APIConversationInfoBySharedId> {

    override suspend fun emit(conversationInfo: APIConversationInfoBySharedId) {
        handleConversationInfo(conversationInfo)
    }

    private fun handleConversationInfo(conversationInfo: APIConversationInfoBySharedId) {
        Timber.d("onSuccess: $conversationInfo")

        viewModel.updateConversationInfo(
            conversationInfo.toMatchHistoryItem(
                viewModel.jsonSerializer
            )
        )

        viewModel.emitViewEvent(
            MessageViewEvent.OnConversationInfoReceived(
                conversationInfo.toMatchHistoryItem(viewModel.jsonSerializer)
            )
        )

        // Each timestamp is passed as null when the online status or that field is missing.
        viewModel.updateOnlineStatus(
            conversationInfo.onlineStatus?.lastOnline?.toDate(),
            conversationInfo.onlineStatus?.lastBusy?.toDate()
        )
    }
}
