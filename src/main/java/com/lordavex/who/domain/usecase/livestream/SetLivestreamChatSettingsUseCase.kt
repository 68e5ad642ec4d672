/*
 * Sends a user's chosen livestream chat options to the backend as a one-value flow. invoke checks
 * and logs the option codes, then emits the ResultResponse that setChatSettings gets from
 * LivestreamFunctionService through retrieveValueWithFunctionListener.
 */
package com.lordavex.who.domain.usecase.livestream

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.model.response.ResultResponse
import com.lordavex.who.services.stream.LivestreamFunctionService
import com.lordavex.who.stream.model.SetLivestreamChatSettingsRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal class SetLivestreamChatSettingsUseCase @Inject constructor(
    private val livestreamFunctionService: LivestreamFunctionService,
) : FlowUseCase<List<Int>, ResultResponse> {

    override suspend fun invoke(params: List<Int>?): Flow<ResultResponse> = flow {
        // Null params fail inside the flow, so the exception reaches the collector rather than the
        // caller of invoke.
        val selectedOptionCodes = params ?: throw NullParamsException()

        Timber.v("Setting livestream chat permissions. selectedOptionCodes: $selectedOptionCodes")

        // Nothing is emitted if setChatSettings throws; otherwise the flow emits exactly one
        // result.
        emit(setChatSettings(selectedOptionCodes))
    }

    /**
     * Passes null where TranslateMessageUseCase passes its ToastMessageHandler. The codes go into
     * the request unchanged, with no filtering or de-duplication.
     */
    private suspend fun setChatSettings(selectedOptionCodes: List<Int>): ResultResponse =
        retrieveValueWithFunctionListener(null) { resultListener ->
            val apiRequest = SetLivestreamChatSettingsRequest(selectedOptionCodes)

            livestreamFunctionService.livestreamSetChatSettings(apiRequest, resultListener)
        }
}
