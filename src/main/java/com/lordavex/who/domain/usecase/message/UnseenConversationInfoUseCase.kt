/*
 * Exposes the Firestore manager's unseen-conversation observation for one profile id as this use
 * case's flow, dropping null updates.
 */
package com.lordavex.who.domain.usecase.message

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.domain.manager.FirestoreManager
import com.lordavex.who.model.response.UnseenConversationInfoResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class UnseenConversationInfoUseCase @Inject constructor(
    private val firestoreManager: FirestoreManager
) : FlowUseCase<String, UnseenConversationInfoResponse> {

    override suspend fun invoke(params: String?): Flow<UnseenConversationInfoResponse> {
        // A null id throws NullParamsException from invoke itself, before any flow is returned, so
        // callers see the failure at the call rather than on collection.
        val profileId = params ?: throw NullParamsException()
        // Documents that cannot be read as a response are skipped.
        return firestoreManager.observeUnseenConversationInfo(profileId).filterNotNull()
    }
}
