package com.lordavex.who.domain.usecase.subscription

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.subscription.SubscriptionFunctionService
import com.lordavex.who.model.request.subscription.UpdateSubscriptionRequest
import com.lordavex.who.model.response.subscription.UpdateSubscriptionResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A use case for updating subscription details.
 *
 * @property subscriptionFunctionService The service used to update the subscription.
 * @property toastMessageHandler The handler for displaying toast messages.
 */
class UpdateSubscriptionUseCase @Inject constructor(
    private val subscriptionFunctionService: SubscriptionFunctionService,
    private val toastMessageHandler: ToastMessageHandler,
) : FlowUseCase<UpdateSubscriptionParam, UpdateSubscriptionResponse> {

    /**
     * Invokes the use case to update the subscription. If the provided parameter is null, it throws a [NullParamsException].
     *
     * @param params The parameters required to perform the use case.
     * @return The response after updating the subscription.
     */
    override suspend fun invoke(params: UpdateSubscriptionParam?): Flow<UpdateSubscriptionResponse> = flow {
        // The check runs inside the flow builder, so the exception is thrown only when the flow is
        // collected, not when invoke is called.
        if (params == null) throw NullParamsException()
        // Exactly one value is emitted; the flow completes after the service call returns, or
        // fails if it throws.
        emit(
            requestUpdate(
                params.token,
                params.subId,
                params.devPayload,
                params.rawJson,
                params.pageEnum,
                params.innerPageEnum,
                params.metaId,
                params.firebaseAnalyticsId,
            )
        )
    }

    /**
     * Sends a request to update the subscription built from the given values
     * and suspends until the service reports the result.
     */
    private suspend fun requestUpdate(
        token: String?,
        subId: String?,
        devPayload: String?,
        rawJson: String?,
        pageEnum: Int?,
        innerPageEnum: Int?,
        metaId: String?,
        firebaseAnalyticsId: String?
    ): UpdateSubscriptionResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
        subscriptionFunctionService.updateSubscription(
            UpdateSubscriptionRequest(
                token,
                subId,
                devPayload,
                rawJson,
                pageEnum,
                innerPageEnum,
                metaId,
                firebaseAnalyticsId
            ),
            listener,
        )
    }
}
