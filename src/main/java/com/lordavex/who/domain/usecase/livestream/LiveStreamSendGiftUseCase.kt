/*
 * Sends a livestream gift as a cold flow: invoke checks the parameter, sendGift builds the request
 * and passes the service call to retrieveValueWithFunctionListener with the toast handler, and the
 * single result is emitted.
 */
package com.lordavex.who.domain.usecase.livestream

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.services.stream.LivestreamFunctionService
import com.lordavex.who.stream.model.APISendLivestreamGiftRequest
import com.lordavex.who.stream.model.APISendLivestreamGiftResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LiveStreamSendGiftUseCase @Inject constructor(
    private val livestreamFunctionService: LivestreamFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<LiveStreamSendGiftParam, APISendLivestreamGiftResponse> {

    /**
     * Nothing runs until the flow is collected, so a null param surfaces as NullParamsException in
     * the collector, not at the invoke call.
     */
    override suspend fun invoke(param: LiveStreamSendGiftParam?): Flow<APISendLivestreamGiftResponse> = flow {
        if (param != null) {
            // Fields are forwarded as they are, so a null guid, livestreamId or giftId is not
            // rejected here.
            val response = sendGift(param.guid, param.livestreamId, param.giftId)
            emit(response)
        } else {
            throw NullParamsException()
        }
    }

    private suspend fun sendGift(
        guid: String?,
        livestreamId: String?,
        giftId: Int?
    ): APISendLivestreamGiftResponse =
        retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            val request = APISendLivestreamGiftRequest(guid, livestreamId, giftId)
            livestreamFunctionService.livestreamSendGift(request, listener)
        }

}
