/*
 * Wraps the service's becomePopular call as a cold flow. Nothing runs until the flow is collected,
 * and each collection makes a fresh call. Every collection ends by emitting exactly one
 * BecomePopularResponse.
 */
package com.lordavex.who.domain.applystreamer

import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.applystreamer.ApplyStreamerFunctionService
import com.lordavex.who.model.response.applystreamer.BecomePopularResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BecomePopularUseCase @Inject constructor(private val applyStreamerFunctionService: ApplyStreamerFunctionService) :
    FlowUseCase<Void?, BecomePopularResponse> {
    override suspend operator fun invoke(params: Void?): Flow<BecomePopularResponse> = flow {
        // The value obtained through the listener `it` becomes the single emitted item; params is
        // not read.
        val response: BecomePopularResponse = retrieveValueWithFunctionListener {
            applyStreamerFunctionService.becomePopular(it)
        }
        emit(response)
    }
}
