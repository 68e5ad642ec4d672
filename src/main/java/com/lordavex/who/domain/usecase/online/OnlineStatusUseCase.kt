/*
 * Exposes a stream of online status responses for a string key, taken from FirestoreManager with
 * null emissions filtered out so collectors only see present values.
 */
package com.lordavex.who.domain.usecase.online

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.domain.manager.FirestoreManager
import com.lordavex.who.model.response.OnlineStatusResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class OnlineStatusUseCase @Inject constructor(
    private val firestoreManager: FirestoreManager
) : FlowUseCase<String, OnlineStatusResponse> {

    override suspend fun invoke(params: String?): Flow<OnlineStatusResponse> {
        // A null key throws when invoke is called, not later when the flow is collected.
        if (params == null) throw NullParamsException()

        return firestoreManager
            .observeOnlineStatus(params).filterNotNull()
    }
}
