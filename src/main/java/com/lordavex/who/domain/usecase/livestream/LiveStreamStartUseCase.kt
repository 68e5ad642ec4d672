/*
 * Starts a livestream as a cold flow: invoke checks the parameter, startLiveStream wraps the
 * service call in retrieveValueWithFunctionListener with the toast handler, and the one response
 * is emitted.
 */
package com.lordavex.who.domain.usecase.livestream

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.services.stream.LivestreamFunctionService
import com.lordavex.who.stream.model.APIStartLiveStreamRequest
import com.lordavex.who.stream.model.APIStartLiveStreamResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LiveStreamStartUseCase @Inject constructor(
    private val livestreamFunctionService: LivestreamFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<LiveStreamStartParam, APIStartLiveStreamResponse> {

    /**
     * Because this is a flow builder, the null check and the request run only on collection, and
     * each collection makes a new start call.
     */
    override suspend fun invoke(param: LiveStreamStartParam?): Flow<APIStartLiveStreamResponse> = flow {
        if (param != null) {
            val response = startLiveStream(param.type, param.privateEntryGiftId, param.isPrivateCallDisabled)
            emit(response)
        } else {
            throw NullParamsException()
        }
    }

    private suspend fun startLiveStream(
        type: Int?,
        privateEntryGiftId: Int?,
        isPrivateCallDisabled: Boolean?
    ): APIStartLiveStreamResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            val request = APIStartLiveStreamRequest(type, privateEntryGiftId, isPrivateCallDisabled)
            livestreamFunctionService.livestreamStart(request, listener)
        }

}
