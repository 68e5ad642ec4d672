/*
 * Live stream events under EventType: objects are plain signals, while classes carry an API
 * response, a FunctionError or a success flag.
 */
package com.lordavex.who.utilities

import com.lordavex.who.model.FunctionError
import com.lordavex.who.stream.model.APIFinishLiveStreamResponse
import com.lordavex.who.stream.model.APILiveStreamTranslateTextMessageResponse
import com.lordavex.who.stream.model.APIMakeLiveStreamPrivateResponse

sealed class LiveStreamEvent : EventType() {

    object RetrieveLivestreamInformation : LiveStreamEvent()

    object UserBlocked : LiveStreamEvent()

    /**
     * A class with no fields, so each instance is distinct and compares by identity, unlike the
     * objects.
     */
    class StreamerFrozen constructor() : LiveStreamEvent()

    object FinishStream : LiveStreamEvent()

    object FinishActivity : LiveStreamEvent()

    @Suppress("ClassName")
    object UserMuted : LiveStreamEvent()

    @Suppress("ClassName")
    object UserUnMuted : LiveStreamEvent()

    class ShowStreamSummary(
        val streamSummary: APIFinishLiveStreamResponse
    ) : LiveStreamEvent()

    object UserKicked : LiveStreamEvent()

    /**
     * Carries the outcome flag together with a nullable FunctionError.
     */
    class ReportStream(
        val success: Boolean,
        val error: FunctionError?
    ) : LiveStreamEvent()

    /**
     * The error is nullable, so a consumer must handle a missing FunctionError.
     */
    class StartStreamError(
        val error: FunctionError?
    ) : LiveStreamEvent()

    class StreamError(
        val error: FunctionError?
    ) : LiveStreamEvent()

    /**
     * Holds the API reply to making the stream private.
     */
    class StreamTypeChanged(
        val response: APIMakeLiveStreamPrivateResponse
    ) : LiveStreamEvent()

    class TranslatedMessage(
        val translation: APILiveStreamTranslateTextMessageResponse
    ) : LiveStreamEvent()
}
