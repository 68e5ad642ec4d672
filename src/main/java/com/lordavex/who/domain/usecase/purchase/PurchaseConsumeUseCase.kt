/*
 * Consumes an in-app purchase by turning a PurchaseConsumeParam into a PurchaseConsumeRequest and
 * sending it through PurchaseFunctionService. invoke builds one APIPurchaseData from the page and
 * price fields and places it into the one slot that matches the purchase type. It then hands
 * everything to requestConsume, which runs the listener-based service call inside
 * retrieveValueWithFunctionListener. The returned flow emits that single response.
 */
package com.lordavex.who.domain.usecase.purchase

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.purchase.PurchaseFunctionService
import com.lordavex.who.model.request.purchase.APIPurchaseData
import com.lordavex.who.model.request.purchase.PurchaseConsumeRequest
import com.lordavex.who.model.response.purchase.PurchaseConsumeResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PurchaseConsumeUseCase @Inject constructor(
    private val purchaseFunctionService: PurchaseFunctionService,
    private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<PurchaseConsumeParam, PurchaseConsumeResponse> {

    /**
     * The result is a cold flow, so the null check and the service call run only when it is
     * collected; a null param then reaches the collector as NullParamsException.
     */
    override suspend fun invoke(param: PurchaseConsumeParam?): Flow<PurchaseConsumeResponse> = flow {
        if (param == null) throw NullParamsException()

        val data = APIPurchaseData(
            pageEnum = param.pageEnum,
            metaId = param.metaId,
            priceAmountMicros = param.priceAmountMicros,
            priceCurrencyCode = param.priceCurrencyCode
        )

        // Exactly one of the three slots gets data: for MATCH_ALLOWANCE, matchAllowance holds it
        // while coin and messageAllowance stay null.
        val response = requestConsume(
            token = param.token,
            devPayload = param.devPayload,
            productSku = param.productSku,
            firebaseAnalyticsId = param.firebaseAnalyticsId,
            coin = if (param.type == PurchaseType.COIN) data else null,
            matchAllowance = if (param.type == PurchaseType.MATCH_ALLOWANCE) data else null,
            messageAllowance = if (param.type == PurchaseType.MESSAGE_ALLOWANCE) data else null
        )
        emit(response)
    }

    /**
     * The call site passes arguments by name, but PurchaseConsumeRequest is built positionally
     * here, so reordering this argument list would change which request field receives each value.
     */
    private suspend fun requestConsume(
        token: String?,
        devPayload: String?,
        productSku: String?,
        coin: APIPurchaseData?,
        matchAllowance: APIPurchaseData?,
        messageAllowance: APIPurchaseData?,
        firebaseAnalyticsId: String?
    ): PurchaseConsumeResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
        purchaseFunctionService.consumeInAppPurchase(
            request = PurchaseConsumeRequest(
                token,
                devPayload,
                productSku,
                coin,
                matchAllowance,
                messageAllowance,
                firebaseAnalyticsId
            ),
            listener = listener
        )
    }
}
