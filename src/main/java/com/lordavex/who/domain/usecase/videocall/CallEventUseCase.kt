/*
 * Returns a flow of call events read through FirestoreManager. It picks the public or private
 * observer by the param's type and drops null events, so collectors see only real ones.
 */
package com.lordavex.who.domain.usecase.videocall

import javax.inject.Inject
import com.lordavex.who.api.APIEventResponse
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.domain.manager.FirestoreManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class CallEventUseCase @Inject constructor(
    private val firestoreManager: FirestoreManager
) : FlowUseCase<CallEventParams, APIEventResponse> {

    override suspend fun invoke(params: CallEventParams?): Flow<APIEventResponse> {
        // No flow builder wraps this check, so unlike the other use cases here, a null param
        // throws as soon as invoke is called.
        if (params == null) throw NullParamsException()

        // The when is used as an expression, so it must cover every enum value; a new type will
        // not compile until a branch is added here.
        return when (params.type) {
            CallEventType.PUBLIC -> {
                firestoreManager.observePublicCallEvents(params.path).filterNotNull()
            }
            CallEventType.PRIVATE -> {
                firestoreManager.observePrivateCallEvents(params.path).filterNotNull()
            }
        }
    }
}
