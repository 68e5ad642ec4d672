/*
 * Accepts a free coin offer as a cold, one-shot flow. invoke hands the param's metaId to
 * CoinFunctionService.acceptFreeCoinOffer through retrieveValueWithFunctionListener, then emits
 * the CoinInfoResponse that comes back. A null param throws NullParamsException inside the flow
 * builder, so the error only appears when the flow is collected. A null metaId is not checked here
 * and is passed through as is.
 */
package com.lordavex.who.domain.usecase.coin

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.coininfo.CoinFunctionService
import com.lordavex.who.model.response.CoinInfoResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AcceptFreeCoinUseCase @Inject constructor(private val coinFunctionService: CoinFunctionService,
                            private val toastMessageHandler: ToastMessageHandler) : FlowUseCase<AcceptCoinUseCaseParam, CoinInfoResponse> {

    override suspend operator fun invoke(param: AcceptCoinUseCaseParam?): Flow<CoinInfoResponse> = flow {
        param?.let {

            val result: CoinInfoResponse = retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
                coinFunctionService.acceptFreeCoinOffer(it.metaId, listener)
            }

            emit(result)

        } ?: run {
            throw NullParamsException()
        }
    }
}
