/*
 * Requests a match for a given ask id, then filters incoming match events so that only those
 * answering the most recent ask pass through. askForMatch records the ask id and time in
 * lastAskMatchData before calling the use case, and observeMatches reads that value for every
 * event, so events that arrive before any ask are dropped. Each observeMatches call picks its
 * event source once from the welcome settings: the shared WebSocket stream or a Firestore listener
 * for the current user.
 */
package com.lordavex.who.domain.call.askmatch

import javax.inject.Inject
import android.net.ConnectivityManager
import com.google.firebase.Timestamp
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.domain.manager.FirestoreManager
import com.lordavex.who.domain.usecase.videocall.AskForMatchParam
import com.lordavex.who.domain.usecase.videocall.AskForMatchUseCase
import com.lordavex.who.model.response.AskForMatchResponse
import com.lordavex.who.model.response.MatchesDocumentEvent
import com.lordavex.who.utilities.AppSessionManager
import com.lordavex.who.utilities.DiagnosticManager
import com.lordavex.who.utilities.WebSocketEvent
import com.lordavex.who.websocket.WebSocketManager
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import timber.log.Timber

@Singleton
class AskMatchManager @Inject constructor(
    private val askForMatchUseCase: AskForMatchUseCase,
    private val firestoreManager: FirestoreManager,
    private val appSessionManager: AppSessionManager,
    private val connectivityManager: ConnectivityManager,
    private val diagnosticManager: DiagnosticManager,
    private val webSocketManager: WebSocketManager,
    private val analyticsEventManager: AnalyticsEventManager
) {

    /**
     * Written only by askForMatch and read inside the observeMatches filter as each event arrives,
     * so a later ask changes which events pass on a flow that is already being collected.
     */
    var lastAskMatchData: LastAskMatchData? = null
        private set

    var matchData: MatchData? = null

    private fun isNetworkUnavailable(): Boolean {
        // A null network info counts as unavailable, the same as a disconnected network.
        return !(connectivityManager.activeNetworkInfo?.isConnected ?: false)
    }

    suspend fun askForMatch(
        askForMatchId: String
    ): Flow<AskForMatchResponse> {
        lastAskMatchData = LastAskMatchData(
            matchId = askForMatchId,
            matchAskTime = Timestamp.now()
        )
        val param = AskForMatchParam(askForMatchId)
        Timber.d("Asked for match time: ${lastAskMatchData?.matchAskTime}")
        return askForMatchUseCase.invoke(param)
            .catch {
                // The diagnostic is logged only while the network is up, so offline failures are
                // not reported; the error is rethrown either way.
                if (!isNetworkUnavailable()) {
                    diagnosticManager.logDiagnostic(38, null)
                }
                throw it
            }
    }

    fun observeMatches(): Flow<MatchesDocumentEvent?> {
        val uid = appSessionManager.getCurrentUser()?.uid

        if (uid.isNullOrEmpty()) {
            Timber.e(Exception("AskMatchManager::observeMatches uid is null or empty. $uid"))
            return emptyFlow()
        }

        val isHeartbeatOnWsEnabled = appSessionManager.getWelcomeSettings()?.isPublicCallHeartbeatOnWs
            ?: false
        analyticsEventManager.logAppEventWithBlock(AppEvent.MATCH_CALL, "observeMatches") {
            putBoolean("public_call_heartbeat_on_ws", isHeartbeatOnWsEnabled)
        }

        val flow = if (isHeartbeatOnWsEnabled) {
            webSocketManager.sharedEvents
                .filter {
                    it.peekContent() is WebSocketEvent.NewMatch
                }.map {
                    val newMatch: WebSocketEvent.NewMatch? = it.contentIfNotHandled as? WebSocketEvent.NewMatch
                    newMatch?.data
                }
        } else {
            firestoreManager.observeMatchesEvents(uid)
        }

        return flow.filterNot { matchEvent ->
            Timber.d("MatchEvent: ${matchEvent?.user?.redactedName} - ${matchEvent?.roomId} - ${matchEvent?.timestamp}")

            val source = lastAskMatchData?.matchId
            // Example: with pending ask "a", an event mapping this uid to "b" is dropped, one
            // mapping it to "a" passes, and a null event or one with no entry for this uid also
            // passes.
            val target = matchEvent?.uid2matchAskId?.get(uid)

            // Drop the event when no ask is pending or it answers a different ask
            val shouldDrop = source == null || (target != null && target != source)
            Timber.d("shouldDrop: $shouldDrop")
            shouldDrop
        }
    }
}
