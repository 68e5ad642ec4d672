/*
 * Runs the app's periodic heartbeats and collects match updates. One call heartbeat (match or
 * private) at a time runs in a Lifecycle's coroutine scope. The online presence heartbeat runs in
 * the application IO scope until stopOnlineHeartbeat is called. Starting either kind cancels the
 * previous job of that kind. A welcome-settings flag picks WebSocket or Firestore as the source of
 * match updates. The same flag decides whether a match heartbeat is sent once over the WebSocket
 * or repeats as a job.
 */
package com.lordavex.who.domain.heartbeat

import javax.inject.Inject
import com.lordavex.who.di.ApplicationIoScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.lordavex.who.WhoApplication
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.api.APIWelcomeSettings
import com.lordavex.who.domain.call.askmatch.AskMatchManager
import com.lordavex.who.domain.manager.FirestoreManager
import com.lordavex.who.domain.usecase.heartbeat.HeartbeatUseCase
import com.lordavex.who.function.heartbeat.HeartbeatRequest
import com.lordavex.who.model.match.UpdateMatchData
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketManager
import java.util.Date
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import timber.log.Timber

@Singleton
class BeaconManager @Inject constructor(
    @ApplicationIoScope private val externalIoScope: CoroutineScope,
    private val appSessionManager: AppSessionManager,
    private val firestoreManager: FirestoreManager,
    private val askMatchManager: AskMatchManager,
    private val heartbeatUseCase: HeartbeatUseCase,
    private val webSocketManager: WebSocketManager,
    private val analyticsEventManager: AnalyticsEventManager,
) {
    /**
     * Re-read on every access from the welcome settings timing map; a missing or non-positive
     * value falls back to 10 seconds.
     */
    private val heartbeatInterval: Int
        get() {
            val interval = appSessionManager.getWelcomeSettings()
                              ?.getTiming()
                              ?.get("heartbeatInterval") as Int?
            return if (interval != null && interval > 0) interval else 10
        }
    /**
     * Callers return without sending when this is null, and the null is logged as a warning.
     */
    private val lastMatchId: String?
        get() = askMatchManager.lastAskMatchData?.matchId.also {
            if (it == null) Timber.w("BeaconManager lastMatchId is null.")
        }
    /**
     * refreshSeconds below uses the positive welcome-settings value, else this default; when both
     * are null startOnlineHeartbeat does nothing.
     */
    private val defaultOnlineHeartbeatRefreshSeconds: Int?
        get() = APIWelcomeSettings.defaultOnlineStatus["refreshSeconds"] as Int?
    private val refreshSeconds: Int?
        get() = (appSessionManager.getWelcomeSettings()
                  ?.onlineStatusSettings?.get("refreshSeconds") as Int?)
                      ?.takeIf { it > 0 } ?: defaultOnlineHeartbeatRefreshSeconds
    private var beaconJob: Job? = null
    private var onlineHeartbeatJob: Job? = null
    private var matchUpdatesJob: Job? = null
    private var onlineHeartbeatType: OnlineHeartbeatType? = null

    /**
     * Set when observation starts and again on each update; only this class writes it.
     */
    var lastUpdateDate: Date? = null
        private set

    /**
     * Needs a non-empty user uid, otherwise it logs an error and starts nothing. It replaces any
     * earlier collection, and the new one ends with the lifecycle's scope.
     */
    private fun observeMatchUpdates(
        lifecycle: Lifecycle,
        onUpdate: suspend (UpdateMatchData) -> Unit,
    ) {
        val uid = appSessionManager.getCurrentUser()?.getUid()
        if (uid.isNullOrEmpty()) {
            Timber.e(
                Exception(
                    "BeaconManager::observeMatches uid is null or empty. $uid"
                )
            )
            return
        }
        matchUpdatesJob?.cancel()
        matchUpdatesJob = lifecycle.coroutineScope.launch {
            val flow = if (appSessionManager.getWelcomeSettings()?.isPublicCallHeartbeatOnWs() == true) {
                // Only UpdateMatch events pass the filter; if contentIfNotHandled yields no
                // UpdateMatch, the item maps to null and is dropped below.
                webSocketManager.sharedEvents
                    .filter { it.peekContent() is WebSocketEvent.UpdateMatch }
                    .map { pair ->
                        (pair.contentIfNotHandled as? WebSocketEvent.UpdateMatch)?.data
                    }
            } else {
                firestoreManager.observeMatchesEvents(uid)
                    .map { UpdateMatchData.fromEvent(it) }
            }
            // A null item is logged and skipped without ending the collection.
            flow.collect { match ->
                if (match == null) {
                    Timber.e(
                        Exception(
                            "BeaconManager::observeMatches match is null. uid: $uid"
                        )
                    )
                    return@collect
                }
                onUpdate(match)
            }
        }
    }

    /**
     * Sends the heartbeat once, with no repeating job; the timestamp is in whole seconds, so
     * 12_345 ms becomes 12.
     */
    private fun sendPublicCallHeartbeat(
        status: Int,
        otherAgoraId: Long?,
    ) {
        val matchId = lastMatchId ?: run {
            return
        }
        val timestamp = System.currentTimeMillis() / 1000
        val heartbeat = HeartbeatRequest(
            atSec = timestamp,
            status = status,
            matchAskId = matchId,
            otherAgoraId = otherAgoraId,
        )
        WhoApplication.getInstance()
            .sendPublicCallHeartbeatWithWebSocket(heartbeat)
    }

    /**
     * Sends right away, then again after each interval in milliseconds.
     */
    private fun startBeaconJob(
        lifecycle: Lifecycle,
        heartbeat: BaseHeartbeat,
        interval: Long,
    ) {
        beaconJob?.cancel()
        beaconJob = startJob(lifecycle.coroutineScope, interval) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                heartbeatUseCase(heartbeat)
            }
        }
    }

    /**
     * The next delay starts only after block returns, so a slow send lengthens the period, and an
     * exception from block ends the loop.
     */
    private fun startJob(
        scope: CoroutineScope,
        interval: Long,
        block: suspend () -> Unit,
    ) = scope.launch {
        while (isActive) {
            block()
            delay(interval)
        }
    }

    /**
     * Each update refreshes lastUpdateDate and calls updateCallback. It also logs a MATCH_CALL
     * event with the validation status name and the skip flag, when present.
     */
    fun observeStatusUpdate(
        lifecycle: Lifecycle,
        updateCallback: (UpdateMatchData) -> Unit,
    ) {
        lastUpdateDate = Date()
        observeMatchUpdates(lifecycle) { data ->
                Timber.d("BeaconManager::observeStatusUpdate: $data")
                Timber.d("BeaconManager::observeMatches oldDate: $lastUpdateDate")
                lastUpdateDate = Date()
                updateCallback(data)
                analyticsEventManager.logAppEventWithBlock(
                    AppEvent.MATCH_CALL, "observeStatusUpdate"
                ) {
                    data.validationStatus?.let {
                        putString("validation_status", it.name)
                    }
                    data.skipped?.let { putBoolean("skipped", it) }
                }
        }
    }

    /**
     * The elvis return inside the constructor call leaves the whole method when there is no match
     * id.
     */
    fun sendReverseHeartbeat(
        lifecycle: Lifecycle,
        askForMatchStartTime: Double,
        leaveReason: Int,
    ) {
        val heartbeat = ReverseHeartbeat(
            askForMatchStartTime = askForMatchStartTime,
            leaveReason = leaveReason,
            matchAskId = lastMatchId ?: return,
        )
        lifecycle.coroutineScope
            .launch { heartbeatUseCase(heartbeat) }
    }

    fun startMatchHeartbeat(
        lifecycle: Lifecycle,
        status: Int,
        otherAgoraId: Long?
    ) {
        val heartbeat = MatchHeartbeat(
            status = status,
            otherAgoraId = otherAgoraId,
            matchAskId = lastMatchId ?: return,
        )
        // With WebSocket heartbeats on, one send happens; otherwise the job repeats every
        // heartbeatInterval seconds, so 10 gives 10_000 ms.
        if (appSessionManager.getWelcomeSettings()?.isPublicCallHeartbeatOnWs() == true) {
            sendPublicCallHeartbeat(status, otherAgoraId)
        } else {
            startBeaconJob(lifecycle, heartbeat, heartbeatInterval * 1000L)
        }
    }

    /**
     * An active job of the same type is left running. A different type, or a finished job, is
     * replaced. The period is read once per start, so 30 seconds gives 30_000 ms between sends.
     */
    fun startOnlineHeartbeat(heartbeatType: OnlineHeartbeatType) {
        val refreshSeconds = refreshSeconds ?: return
        if (onlineHeartbeatJob?.isActive == true &&
            onlineHeartbeatType == heartbeatType
        ) {
            Timber.d(
                "BeaconManager::startOnlineHeartbeat same heartbeat type. $heartbeatType, $onlineHeartbeatJob"
            )
            return
        }
        if (onlineHeartbeatType == null) {
            onlineHeartbeatType = heartbeatType
        }
        val heartbeat = OnlineHeartbeat(heartbeatType)
        onlineHeartbeatJob?.cancel()
        onlineHeartbeatJob = startJob(externalIoScope, refreshSeconds * 1000L) {
            heartbeatUseCase(heartbeat)
        }
        onlineHeartbeatType = heartbeatType
    }

    fun startPrivateCallHeartbeat(
        lifecycle: Lifecycle,
        status: Int,
        receiverId: String,
        sessionId: String,
        otherAgoraId: Long?,
    ) {
        val heartbeat = PrivateCallHeartbeat(
            status = status,
            receiverId = receiverId,
            sessionId = sessionId,
            otherAgoraId = otherAgoraId,
        )
        startBeaconJob(lifecycle, heartbeat, heartbeatInterval * 1000L)
    }

    /**
     * Also stops match-update collection, but leaves the online heartbeat running.
     */
    fun stopBeaconJob() {
        beaconJob?.cancel()
        stopMatchUpdates()
    }

    fun stopMatchUpdates() {
        matchUpdatesJob?.cancel()
    }

    fun stopOnlineHeartbeat() {
        onlineHeartbeatJob?.cancel()
    }

    companion object
}
