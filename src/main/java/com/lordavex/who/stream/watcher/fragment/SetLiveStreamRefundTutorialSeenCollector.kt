/*
 * Handles each emitted refund-tutorial result by logging success and marking the refund tutorial
 * as seen in the session's welcome settings.
 */
package com.lordavex.who.stream.watcher.fragment

import com.lordavex.who.model.response.ResultResponse
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SetLiveStreamRefundTutorialSeenCollector(
    private val viewModel: WatchStreamViewModel
) : FlowCollector<ResultResponse> {

		override suspend fun emit(value: ResultResponse) {
			onRefundTutorialSeenResult(value)
		}

		private fun onRefundTutorialSeenResult(response: ResultResponse) {
			Timber.d("setLiveStreamRefundTutorialSeenUseCase success")
			// If getWelcomeSettings returns null, the safe call skips the update and the flag
			// stays unchanged.
			viewModel.appSessionManager.getWelcomeSettings()?.isRefundTutorialSeen =
					true
		}

}
