/*
 * Streams status updates for one conversation from the Firestore manager, keeping only non-null
 * values.
 */
package com.lordavex.who.domain.usecase.message

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.domain.manager.FirestoreManager
import com.lordavex.who.model.response.ConversationStatusResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class ConversationStatusUseCase @Inject constructor(
	private val firestoreManager: FirestoreManager,
) : FlowUseCase<ConversationStatusParam, ConversationStatusResponse> {

	override suspend fun invoke(params: ConversationStatusParam?): Flow<ConversationStatusResponse> {
		// Unlike the flow-builder use cases, this check runs eagerly, so a null param throws when
		// invoke is called.
		requireNotNull(params) { throw NullParamsException() }

		// filterNotNull drops null emissions, so collectors only ever receive actual status
		// responses.
		return firestoreManager.observeConversationStatus(params.uid, params.receiverId).filterNotNull()
	}
}
