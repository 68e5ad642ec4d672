/*
 * Requests the popular user leaderboards by calling a named function through the injected
 * FunctionService, typed as APILeaderboard.
 */
package com.lordavex.who.services.leaderboard

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.ui.leaderboard.model.APILeaderboard

class LeaderboardFunctionService @Inject constructor(
  private val functionService: FunctionService
) {
  private val functionName = "getPopularUserLeaderboards"

  fun getPopularUserLeaderboards(listener: FunctionListener<APILeaderboard>) {
    // Sends an empty JSON object as the payload; the result reaches the caller only through the
    // listener, since nothing is returned.
    functionService.call<APILeaderboard>(functionName, "{}", listener)
  }
}
