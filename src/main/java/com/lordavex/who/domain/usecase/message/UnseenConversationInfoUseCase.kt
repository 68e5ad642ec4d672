package com.lordavex.who.domain.usecase.message

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.domain.manager.FirestoreManager
import com.lordavex.who.model.response.UnseenConversationInfoResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow

/**
 * Streams unseen-conversation updates for one profile.
 */
class UnseenConversationInfoUseCase @Inject constructor(
    private val firestoreManager: FirestoreManager
) : FlowUseCase<UnseenConversationInfoParam, UnseenConversationInfoResponse> {

    override suspend fun execute(params: UnseenConversationInfoParam?): Flow<UnseenConversationInfoResponse> {
        // Unlike the flow-builder use cases, a null param throws here at the call itself.
        val params = params ?: throw NullParamsException()
        // consumeAsFlow allows a single collection; a second collector of the same returned flow
        // fails, so call execute again instead.
        return firestoreManager.observeUnseenConversationInfo(params.profileId).consumeAsFlow()
    }
}
