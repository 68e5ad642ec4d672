/*
 * Makes a live stream private as a single-value Flow. invoke checks the param, and
 * makeLiveStreamPrivate packs the stream id and gift id into one request. That request goes to the
 * service with a listener from retrieveValueWithFunctionListener, and the value the helper returns
 * is emitted.
 */
package com.lordavex.who.domain.usecase.livestream

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.services.stream.LivestreamFunctionService
import com.lordavex.who.stream.model.APIMakeLiveStreamPrivateRequest
import com.lordavex.who.stream.model.APIMakeLiveStreamPrivateResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LiveStreamMakePrivateUseCase @Inject constructor(
    private val livestreamFunctionService: LivestreamFunctionService,
    private val toastMessageHandler: ToastMessageHandler,
) :
    FlowUseCase<LiveStreamMakePrivateParam, APIMakeLiveStreamPrivateResponse> {

    /**
     * Both ids may be null, and neither is checked before the request is built.
     */
    private suspend fun makeLiveStreamPrivate(liveStreamId: String?, giftId: Int?) =
        retrieveValueWithFunctionListener<APIMakeLiveStreamPrivateResponse>(
            toastMessageHandler
        ) { listener ->
            livestreamFunctionService.livestreamMakePrivate(
                request = APIMakeLiveStreamPrivateRequest(
                    liveStreamId = liveStreamId,
                    giftId = giftId
                ),
                listener = listener,
            )
        }

    override suspend fun invoke(param: LiveStreamMakePrivateParam?): Flow<APIMakeLiveStreamPrivateResponse> {
        // The flow is cold, so the null check and the service call run on each collection, and
        // collecting twice sends two requests.
        return flow {
            if (param == null) throw NullParamsException()
            val res = makeLiveStreamPrivate(param.liveStreamId, param.giftId)
            emit(res)
        }
    }
}
