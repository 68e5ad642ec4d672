/*
 * Turns one live-stream action into a single-value Flow: invoke checks the param, picks entering,
 * exiting or sending a text message by its type, and emits the one response. Each action builds
 * its own request object and hands it, together with a listener supplied by
 * retrieveValueWithFunctionListener, to the livestream function service. The value that helper
 * returns becomes the emitted item. The toast handler is passed into that helper for every action.
 */
package com.lordavex.who.domain.usecase.livestream

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.services.stream.LivestreamFunctionService
import com.lordavex.who.stream.model.APIEnterLiveStreamRequest
import com.lordavex.who.stream.model.APIExitLiveStreamRequest
import com.lordavex.who.stream.model.APILiveStreamAgoraEventResponse
import com.lordavex.who.stream.model.APILiveStreamSendMessageRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LiveStreamEventUseCase @Inject constructor(
    private val livestreamFunctionService: LivestreamFunctionService,
    private val toastMessageHandler: ToastMessageHandler,
) :
    FlowUseCase<LiveStreamActionParam, APILiveStreamAgoraEventResponse> {

    /**
     * Only this action uses guid and text, and nulls are passed into the request unchanged.
     */
    private suspend fun sendMessage(guid: String?, text: String?, liveStreamId: String?) =
        retrieveValueWithFunctionListener<APILiveStreamAgoraEventResponse>(toastMessageHandler) { liveStreamSendMessageListener ->

            livestreamFunctionService.liveStreamSendTextMessage(
                APILiveStreamSendMessageRequest(
                    guid = guid,
                    text = text,
                    liveStreamId = liveStreamId,
                ),
                liveStreamSendMessageListener
            )
        }

    private suspend fun enterLiveStream(liveStreamId: String?) =
        retrieveValueWithFunctionListener<APILiveStreamAgoraEventResponse>(toastMessageHandler) { listener ->

            livestreamFunctionService.livestreamEnter(
                APIEnterLiveStreamRequest(liveStreamId = liveStreamId),
                listener
            )
        }

    /**
     * Mirrors enterLiveStream: only the service method and the request type differ, and the
     * response type is the same.
     */
    private suspend fun exitLiveStream(liveStreamId: String?) =
        retrieveValueWithFunctionListener<APILiveStreamAgoraEventResponse>(toastMessageHandler) { listener ->

            livestreamFunctionService.livestreamExit(
                APIExitLiveStreamRequest(liveStreamId = liveStreamId),
                listener
            )
        }

    override suspend fun invoke(param: LiveStreamActionParam?): Flow<APILiveStreamAgoraEventResponse> {
        // The flow is cold, so the null check and the service call run only when it is collected,
        // and NullParamsException reaches the collector rather than the caller of invoke.
        return flow {
            if (param == null) throw NullParamsException()
            // The when has no else branch, so a new LiveStreamActionType entry will not compile
            // until it is mapped here.
            val res: APILiveStreamAgoraEventResponse = when (param.type) {
                LiveStreamActionType.ACTION_EXIT_LIVE_STREAM -> exitLiveStream(param.liveStreamId)
                LiveStreamActionType.ACTION_ENTER_LIVE_STREAM -> enterLiveStream(param.liveStreamId)
                LiveStreamActionType.ACTION_LIVE_STREAM_SEND_MESSAGE -> sendMessage(
                    guid = param.guid,
                    text = param.text,
                    liveStreamId = param.liveStreamId
                )
            }
            emit(res)
        }
    }
}
