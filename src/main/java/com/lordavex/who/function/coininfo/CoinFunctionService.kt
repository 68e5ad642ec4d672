/*
 * Sends the coin cloud-function calls: accepting a free coin offer, whose only field is the offer
 * id, and fetching earnings with an empty payload. Each method builds its payload, picks a
 * callable by endpoint URL or by name, calls it and hands the task to its own result handler. That
 * handler parses the reply into the listener's response type.
 */
package com.lordavex.who.function.coininfo

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.model.response.CoinInfoResponse
import com.lordavex.who.model.response.GetEarningsResponse
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.request.AcceptFreeCoinRequest

/**
 * Coin/earnings cloud functions: accepting the free coin offer ([acceptFreeCoinOffer]) and
 * fetching earnings ([fetchEarnings]).
 *
 * Relies on the shared primitives of [com.lordavex.who.function.FunctionService] (serialization, payload
 * parsing, callable lookup and error handling) and owns only this domain's request and result mapping.
 */
class CoinFunctionService @Inject constructor(private val functionService: FunctionService) {

    fun acceptFreeCoinOffer(
        offerId: String?,
        functionListener: FunctionListener<CoinInfoResponse>,
    ) {
        val functionName = "acceptFreeCoinOffer"

        // The offer id may be null and is placed in the request as metaId.
        val requestBody = AcceptFreeCoinRequest(
            metaId = offerId
        )
        val jsonRequest = functionService.jsonSerializer.serialize(requestBody)
        // If serialize returns null, this becomes "{}" and the request still goes out with no
        // fields.
        val requestMap = functionService.parseRequestPayload(jsonRequest ?: "{}")

        val functionUrl = functionService.appSessionManager.buildEndpointUrl(functionName)
        val callable = functionUrl?.let { functionService.firebaseFunctions.getHttpsCallableFromUrl(it) }
            ?: functionService.firebaseFunctions.getHttpsCallable(functionName)
        callable
            .call(requestMap)
            .continueWith(
                AcceptFreeCoinResultHandler(functionService, functionName, functionListener, nullIsError = false)
            )
    }

    fun fetchEarnings(functionListener: FunctionListener<GetEarningsResponse>) {
        val functionName = "getEarnings"

        // getEarnings takes no arguments, so the payload is parsed straight from an empty JSON
        // object.
        val requestMap = functionService.parseRequestPayload("{}")

        val functionUrl = functionService.appSessionManager.buildEndpointUrl(functionName)
        val callable = functionUrl?.let { functionService.firebaseFunctions.getHttpsCallableFromUrl(it) }
            ?: functionService.firebaseFunctions.getHttpsCallable(functionName)
        // With nullIsError = false, a null reply reaches parsing as NullResult. onError(null)
        // follows only if parsing throws or gives null, and a failed task goes to handleCallError.
        callable
            .call(requestMap)
            .continueWith(
                EarningsResultHandler(functionService, functionName, functionListener, nullIsError = false)
            )
    }

    companion object
}
