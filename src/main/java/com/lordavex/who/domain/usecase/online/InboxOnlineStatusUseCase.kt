/*
 * Exposes a stream of inbox online status updates for a string key, taken from FirestoreManager
 * with null emissions filtered out so collectors only see present statuses.
 */
package com.lordavex.who.domain.usecase.online

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.domain.manager.FirestoreManager
import com.lordavex.who.domain.onlinestatus.APIInboxOnlineStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class InboxOnlineStatusUseCase @Inject constructor(
    private val firestoreManager: FirestoreManager
) : FlowUseCase<String, APIInboxOnlineStatus> {

    override suspend fun invoke(params: String?): Flow<APIInboxOnlineStatus> {
        // This check runs as soon as invoke is called, before any flow is built, so a null key
        // throws right away.
        if (params == null) throw NullParamsException()

        return firestoreManager
            .observeInboxOnlineStatus(params).filterNotNull()
    }
}
