/*
 * Loads the popular-user leaderboard as a single-value flow that takes no input. The service call
 * goes through the listener bridge, which is given the toast handler.
 */
package com.lordavex.who.domain.usecase.leaderboard

import javax.inject.Inject
import com.lordavex.who.core.extension.retrieveValueWithFunctionListener
import com.lordavex.who.core.handler.ToastMessageHandler
import com.lordavex.who.core.usecase.FlowUseCase
import com.lordavex.who.services.leaderboard.LeaderboardFunctionService
import com.lordavex.who.ui.leaderboard.model.APILeaderboard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetPopularUserLeaderboardUseCase @Inject constructor(
  private val leaderboardFunctionService: LeaderboardFunctionService,
  private val toastMessageHandler: ToastMessageHandler
) : FlowUseCase<Void, APILeaderboard> {

  /**
   * The param is ignored, so callers can pass null. The service call starts only when the flow is
   * collected.
   */
  override suspend fun invoke(param: Void?): Flow<APILeaderboard> {
    return flow {
      emit(retrieveLeaderboard())
    }
  }

  private suspend fun retrieveLeaderboard(): APILeaderboard {
    return retrieveValueWithFunctionListener(toastMessageHandler) { listener ->
      leaderboardFunctionService.getPopularUserLeaderboards(listener)
    }
  }
}
