/*
 * Sends a heartbeat by picking the heartbeat service call that matches its concrete subtype and
 * passing only the fields that kind needs. Online, match, reverse and private-call heartbeats each
 * have their own call.
 */
package com.lordavex.who.domain.usecase.heartbeat

import javax.inject.Inject
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.usecase.UseCase
import com.lordavex.who.domain.heartbeat.BaseHeartbeat
import com.lordavex.who.domain.heartbeat.MatchHeartbeat
import com.lordavex.who.domain.heartbeat.OnlineHeartbeat
import com.lordavex.who.domain.heartbeat.PrivateCallHeartbeat
import com.lordavex.who.domain.heartbeat.ReverseHeartbeat
import com.lordavex.who.function.heartbeat.HeartbeatFunctionService
import timber.log.Timber

class HeartbeatUseCase @Inject constructor(
  private val heartbeatFunctionService: HeartbeatFunctionService
) : UseCase<BaseHeartbeat, Unit> {

  override suspend fun invoke(heartbeat: BaseHeartbeat?) {
    // There is no flow here, so a null heartbeat throws straight from invoke.
    if (heartbeat == null) throw NullParamsException()

    Timber.d("HeartbeatUseCase::invoke param: $heartbeat")
    // A BaseHeartbeat of any other subtype matches no branch, so it is only logged and nothing is
    // sent.
    when (heartbeat) {
      is OnlineHeartbeat -> heartbeatFunctionService.sendOnlineHeartbeat(heartbeat.type)
      is MatchHeartbeat -> heartbeatFunctionService.sendHeartbeat(
          heartbeat.status, heartbeat.otherAgoraId, heartbeat.matchAskId
      )
      is ReverseHeartbeat -> heartbeatFunctionService.sendReverseHeartbeat(
          heartbeat.askForMatchStartTime,
          heartbeat.leaveReason,
          heartbeat.matchAskId
      )
      is PrivateCallHeartbeat -> heartbeatFunctionService.sendPrivateCallHeartbeat(
          heartbeat.status, heartbeat.receiverId, heartbeat.sessionId, heartbeat.otherAgoraId
      )
    }
  }
}
