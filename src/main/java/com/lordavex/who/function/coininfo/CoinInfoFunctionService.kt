/*
 * Calls the getEarnings backend function with no parameters, preferring a configured custom URL
 * over the named callable. GetEarningsContinuation delivers the result to the listener.
 */
package com.lordavex.who.function.coininfo

import com.lordavex.who.function.FunctionListener
import com.lordavex.who.model.response.GetEarningsResponse
import com.lordavex.who.function.FunctionService

class CoinInfoFunctionService(private val functionService: FunctionService) {

    private val functionName = "getEarnings"

    fun getEarnings(listener: FunctionListener<GetEarningsResponse>) {
        val params = functionService.parseRequestPayload("{}")
        (functionService.appSessionManager.buildEndpointUrl(functionName)?.let {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(it)
        } ?: functionService.firebaseFunctions.getHttpsCallable(functionName))
                .call(params)
                .continueWith(GetEarningsContinuation(functionService, listener))
    }
}
