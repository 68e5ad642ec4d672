/*
 * Sends four kinds of fire-and-forget heartbeat requests through FunctionService, each under its
 * own remote function name. Timed requests stamp the current time in whole seconds, computed when
 * the request is built. Every call shares one listener that only logs the outcome, so callers
 * never receive a result or an error.
 */
package com.lordavex.who.function.heartbeat

import javax.inject.Inject
import com.lordavex.who.core.extension.logFunctionError
import com.lordavex.who.domain.heartbeat.OnlineHeartbeatType
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.FunctionError
import timber.log.Timber

class HeartbeatFunctionService @Inject constructor(private val functionService: FunctionService) {

    /**
     * Constants for the remote function names; each send method passes exactly one of them to
     * FunctionService.call.
     */
    companion object {
        object Function {
            const val OfflineHeartbeatFunction = "heartBeat"
            const val OnlineHeartbeatFunction = "onlineHeartbeat"
            const val ReverseHeartbeatFunction = "reverseHeartBeat"
            const val PrivateCallHeartbeatFunction = "privateCallHeartbeat"
        }
    }

    /**
     * The results are only logged here. Success writes the response to the debug log, and a null
     * error is ignored without logging.
     */
    private val functionListener = object : FunctionListener<Any> {

        override fun onSuccess(response: Any) {
            Timber.d("Heartbeat function success $response")
        }

        override fun onError(e: FunctionError?) {
            e?.logFunctionError()
        }
    }

    /**
     * atSec uses integer division on the Long millisecond clock, so the fraction is dropped; for
     * example, 12,999 ms becomes 12 s.
     */
    fun sendHeartbeat(status: Int, otherAgoraId: Long?, matchAskId: String) {
        functionService.call(
            Function.OfflineHeartbeatFunction,
            HeartbeatRequest(
                atSec = System.currentTimeMillis().div(other = 1000),
                status = status,
                matchAskId = matchAskId,
                otherAgoraId = otherAgoraId
            ), functionListener
        )
    }

    fun sendOnlineHeartbeat(heartBeatType: OnlineHeartbeatType) {
        functionService.call(
            Function.OnlineHeartbeatFunction,
            OnlineHeartbeatRequest(heartBeatType.value),
            functionListener
        )
    }

    /**
     * This call is sent under the private-call function name and, unlike the other requests,
     * carries a receiver id and a session id instead of a match id.
     */
    fun sendPrivateCallHeartbeat(status: Int, receiverId: String, sessionId: String, otherAgoraId: Long?) {
        functionService.call(
            Function.PrivateCallHeartbeatFunction,
            PrivateCallHeartbeatRequest(
                atSec = System.currentTimeMillis().div(1000),
                status = status,
                receiverId = receiverId,
                sessionId = sessionId,
                otherAgoraId = otherAgoraId
            ),
            functionListener
        )
    }

    /**
     * elapsedTime is a fractional number of seconds. With a start of 10,000 ms and a current time
     * of 12,500 ms it is 2500 / 1000 = 2.5. The clock is read again for atSec, so the two values
     * can come from slightly different instants.
     */
    fun sendReverseHeartbeat(startTimeMillis: Double, leaveReason: Int, matchAskId: String) {
        val passedTimeInSeconds = (System.currentTimeMillis() - startTimeMillis).toFloat().div(other = 1000)
        functionService.call(
            Function.ReverseHeartbeatFunction,
            ReverseHeartbeatRequest(
                atSec = System.currentTimeMillis().div(other = 1000),
                elapsedTime = passedTimeInSeconds,
                matchAskId = matchAskId,
                leaveReason = leaveReason
            ),
            functionListener
        )
    }
}
