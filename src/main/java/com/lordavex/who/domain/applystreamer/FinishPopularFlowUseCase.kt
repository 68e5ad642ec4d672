/*
 * Wraps the service's finishPopularFlow call as a cold flow. Each collection makes the call once,
 * logs the result and emits one GenericSuccessResponse.
 */
package com.lordavex.who.domain.applystreamer

import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.applystreamer.ApplyStreamerFunctionService
import com.lordavex.who.model.response.GenericSuccessResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class FinishPopularFlowUseCase @Inject constructor(
    private val applyStreamerFunctionService: ApplyStreamerFunctionService
) : FlowUseCase<Void?, GenericSuccessResponse> {
    /**
     * The parameter is not read, so callers can pass null.
     */
    override suspend operator fun invoke(void: Void?): Flow<GenericSuccessResponse> = flow {
        val response: GenericSuccessResponse = retrieveValueWithFunctionListener {
            applyStreamerFunctionService.finishPopularFlow(it)
        }
        // Logging runs before emit, so the response is recorded even if the collector stops after
        // receiving it.
        Timber.d("FinishPopularFlowUseCase: $response")
        emit(response)
    }
}
