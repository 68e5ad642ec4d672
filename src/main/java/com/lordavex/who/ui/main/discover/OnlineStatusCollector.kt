/*
 * Relays each online-status update to the view as a MainEvent tagged with the uid given at
 * construction; one collector serves one user.
 */
package com.lordavex.who.ui.main.discover

import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import com.lordavex.who.ui.main.MainEvent
import kotlinx.coroutines.flow.FlowCollector

internal class OnlineStatusCollector(
    private val viewModel: DiscoverListViewModel,
    private val uid: String
) : FlowCollector<APIInboxOnlineStatus> {
    override suspend fun emit(value: APIInboxOnlineStatus) {
        viewModel.emitViewEvent(MainEvent.UpdateOnlineStatus(uid, value))
    }
}
