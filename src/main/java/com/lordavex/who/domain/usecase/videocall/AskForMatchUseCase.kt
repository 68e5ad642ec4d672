/*
 * Asks the server for a match by id and emits the reply as a one-value flow, after logging the
 * request to analytics. invoke checks the param and runs trackAskForMatch. It then waits on
 * retrieveValueWithFunctionListener, which hands the match service its listener. Tracking first
 * sends an app event that carries the id, then sends Adjust and Facebook events. Each of those two
 * is guarded, so a failure there is only logged.
 */
package com.lordavex.who.domain.usecase.videocall

import javax.inject.Inject
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.lordavex.who.analytics.AnalyticsEventManager
import com.lordavex.who.analytics.AppEvent
import com.lordavex.who.core.exception.NullParamsException
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.function.call.MatchFunctionService
import com.lordavex.who.model.response.AskForMatchResponse
import com.lordavex.who.utilities.AnalyticsManager
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class AskForMatchUseCase @Inject constructor(
    private val matchFunctionService: MatchFunctionService,
    private val eventManager: AnalyticsEventManager,
    private val analyticsManager: AnalyticsManager
) : FlowUseCase<AskForMatchParam, AskForMatchResponse> {

    override suspend fun invoke(params: AskForMatchParam?) = flow {
        if (params == null) throw NullParamsException()

        // Tracking runs before the request, so the events are logged even when the match call
        // itself later fails.
        trackAskForMatch(params)

        emit(
            retrieveValueWithFunctionListener { listener ->
                matchFunctionService.askForMatch(
                    params.matchAskId,
                    listener
                )
            }
        )
    }

    private fun trackAskForMatch(params: AskForMatchParam) {
        // The block runs with a Bundle as its receiver, so this is the event's bundle, and that
        // bundle is what gets the id.
        eventManager.logAppEventWithBlock(AppEvent.MATCH_CALL, description = "askForMatch") {
            addMatchIdToBundle(params, this)
        }
        // Only the Adjust and Facebook calls are wrapped, so an exception from the app-event log
        // above escapes and ends the flow before the request is sent.
        runTrackingSafely("ask_for_match-Adjust") {
            trackAdjustAskForMatch()
        }
        runTrackingSafely("ask_for_match-Facebook") {
            trackFacebookAskForMatch()
        }
    }

    private fun addMatchIdToBundle(params: AskForMatchParam, bundle: Bundle) {
        bundle.putString("ask_for_match_id", params.matchAskId)
    }

    private fun trackAdjustAskForMatch() {
        val event = AdjustEvent(AnalyticsManager.askForMatchEventToken())
        Adjust.trackEvent(event)
    }


    private fun trackFacebookAskForMatch() {
        analyticsManager.logFacebookEvent("AskForMatch", null)
    }

    private fun runTrackingSafely(methodName: String, tracking: () -> Unit) {
        try {
            tracking.invoke()
        } catch (ex: Exception) {
            // Any Exception is caught and logged under the given label, so the next tracker and
            // the match call still run.
            Timber.e("Failed to log $methodName. ex: $ex")
        }
    }
}
