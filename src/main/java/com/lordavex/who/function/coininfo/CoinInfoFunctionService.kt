/*
 * Calls the getEarnings backend function with no parameters, preferring a configured custom URL
 * over the named callable. GetEarningsContinuation delivers the result to the listener.
 */
package com.lordavex.who.function.coininfo

import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService

class CoinInfoFunctionService(private val functionService: FunctionService) {

    private val functionName = "getEarnings"

    fun getEarnings(listener: FunctionListener) {
        val params = functionService.toParams("{}")
        (functionService.getCustomUrl(functionName)?.let {
            functionService.firebaseFunctions().getHttpsCallableFromUrl(it)
        } ?: functionService.firebaseFunctions().getHttpsCallable(functionName))
                .call(params)
                .continueWith(GetEarningsContinuation(functionService, listener))
    }
}
