/*
 * Wraps the remote function getPrivateCallSettings. It builds a request holding the other user's
 * uid and serializes it with the shared FunctionService's JSON serializer. It then hands the call
 * and the caller's listener to FunctionService, which expects a GetPrivateCallSettingsResponse
 * back.
 */
package com.lordavex.who.function.countercall

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.request.countercall.GetPrivateCallSettingsRequest
import com.lordavex.who.model.response.countercall.GetPrivateCallSettingsResponse

class CounterCallFunctionService @Inject constructor(private val functionService: FunctionService) {

    private val getPrivateCallSettingsName = "getPrivateCallSettings"

    /**
     * Returns nothing, so the result arrives only through the listener. Unlike the daily award
     * calls, it does not pass failOnNullData.
     */
    fun getPrivateCallSettings(otherUserUid: String, listener: FunctionListener<GetPrivateCallSettingsResponse>) {
        val request = GetPrivateCallSettingsRequest(otherUserUid = otherUserUid)
        functionService.call(
            functionName = getPrivateCallSettingsName,
            parameters = functionService.jsonSerializer.serialize(request),
            responseClass = GetPrivateCallSettingsResponse::class.java,
            listener = listener
        )
    }
}
