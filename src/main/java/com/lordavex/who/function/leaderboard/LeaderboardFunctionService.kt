/*
 * Calls the getLeaderboardForNonPopularUser cloud function and passes the decoded
 * LeaderboardResponse to a FunctionListener. The request is serialized to JSON and turned into a
 * call payload by FunctionService. It goes to a URL from appSessionManager, or to the function by
 * name when there is none. On success the raw result is serialized again and deserialized into the
 * response type. Failed calls go to handleCallError.
 */
package com.lordavex.who.function.leaderboard

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.function.NullResult
import com.lordavex.who.model.request.leaderboard.LeaderboardRequest
import com.lordavex.who.model.response.leaderboard.LeaderboardResponse
import timber.log.Timber

class LeaderboardFunctionService @Inject constructor(
    private val functionService: FunctionService,
) {
    fun getLeaderboards(request: LeaderboardRequest, listener: FunctionListener<LeaderboardResponse>) {
        val functionName = "getLeaderboardForNonPopularUser"
        // If serialization returns null, the payload is built from an empty JSON object instead,
        // so a payload is still sent.
        val data = functionService.parseRequestPayload(functionService.jsonSerializer.serialize(request) ?: "{}")
        val url = functionService.appSessionManager.buildEndpointUrl(functionName)
        val callable = if (url == null) {
            functionService.firebaseFunctions.getHttpsCallable(functionName)
        } else {
            functionService.firebaseFunctions.getHttpsCallableFromUrl(url)
        }
        callable.call(data).continueWith { task ->
            if (task.isSuccessful) {
                val result = task.result.data
                val json = functionService.jsonSerializer.serialize(result ?: NullResult)
                Timber.d("handleSuccessfulTask $functionName: $json")
                val response = try {
                    // A null from deserialize makes !! throw, so it lands in the same catch as a
                    // malformed result.
                    functionService.jsonSerializer.deserialize(json, LeaderboardResponse::class.java)!!
                } catch (e: Exception) {
                    Timber.e(e, "handleSuccessfulTask $functionName parse error")
                    listener.onError(null)
                    return@continueWith
                }
                listener.onSuccess(response)
            } else {
                functionService.handleCallError(functionName, task, listener)
            }
        }
    }

    companion object
}
