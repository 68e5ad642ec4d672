/*
 * Runs the discover function service's private-call dialog check for one receiver and exposes the
 * ResultResponse as a cold flow with a single emission. invoke validates the param and passes only
 * its receiverId to checkPrivateCallDialog. That method wraps the receiverId in a
 * GoddessPrivateCallDialogCheckRequest and gives the service the listener supplied by
 * retrieveValueWithFunctionListener, together with the toast handler.
 */
package com.lordavex.who.domain.usecase.discover

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.discover.DiscoverFunctionService
import com.lordavex.who.model.request.discover.GoddessPrivateCallDialogCheckRequest
import com.lordavex.who.model.response.ResultResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GoddessPrivateCallDialogCheckUseCase @Inject constructor(
    private val discoverFunctionService: DiscoverFunctionService,
    private val toastMessageHandler: ToastMessageHandler,
) : FlowUseCase<GoddessPrivateCallDialogCheckParam, ResultResponse> {
    override suspend fun invoke(params: GoddessPrivateCallDialogCheckParam?): Flow<ResultResponse> =
        flow {
            // This check is evaluated at collection time, so a null param reaches the collector as
            // NullParamsException.
            if (params == null) throw NullParamsException()
            val response = checkPrivateCallDialog(
                receiverId = params.receiverId
            )
            emit(response)
        }

    private suspend fun checkPrivateCallDialog(receiverId: String): ResultResponse {
        return retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
            discoverFunctionService.goddessPrivateCallDialogCheck(
                request = GoddessPrivateCallDialogCheckRequest(
                    receiverId = receiverId
                ),
                listener = listener
            )
        }
    }
}
