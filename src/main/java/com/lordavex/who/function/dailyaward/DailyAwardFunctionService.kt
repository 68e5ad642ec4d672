/*
 * Wraps two remote functions for daily login rewards: one fetches reward data for a uid, and the
 * other claims rewards. Both go through the injected FunctionService with failOnNullData set to
 * true, and both report to their listener. This class does not enforce any order between fetching
 * and claiming.
 */
package com.lordavex.who.function.dailyaward

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.request.GetDailyLoginAwardsRequest
import com.lordavex.who.model.response.ClaimDailyAwardResponse
import com.lordavex.who.model.response.GetDailyLoginAwardsResponse

class DailyAwardFunctionService @Inject constructor(private val functionService: FunctionService) {

    private val getDailyLoginRewardsDataName = "getDailyLoginRewardsData"
    private val claimDailyLoginRewardsName = "claimDailyLoginRewards"

    /**
     * The uid is wrapped in a GetDailyLoginAwardsRequest and serialized to JSON before the call.
     */
    fun getDailyLoginRewardsData(uid: String, listener: FunctionListener<GetDailyLoginAwardsResponse>) {
        val request = GetDailyLoginAwardsRequest(uid)
        functionService.call(
            functionName = getDailyLoginRewardsDataName,
            parameters = functionService.jsonSerializer.serialize(request),
            responseClass = GetDailyLoginAwardsResponse::class.java,
            listener = listener,
            failOnNullData = true
        )
    }

    /**
     * Sends null parameters, so unlike getDailyLoginRewardsData no uid is passed from here.
     */
    fun claimDailyLoginRewards(listener: FunctionListener<ClaimDailyAwardResponse>) {
        functionService.call(
            functionName = claimDailyLoginRewardsName,
            parameters = null,
            responseClass = ClaimDailyAwardResponse::class.java,
            listener = listener,
            failOnNullData = true
        )
    }
}
