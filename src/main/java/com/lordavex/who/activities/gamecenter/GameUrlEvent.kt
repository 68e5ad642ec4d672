/*
 * Outcomes of a game URL request: params for opening the game, an error message, or coin info with
 * a string resource for insufficient coins.
 */
package com.lordavex.who.activities.gamecenter

import com.lordavex.who.activities.gamecenter.game.HybridGameDetailParams
import com.lordavex.who.api.APICoinInfo

sealed class GameUrlEvent {
    data class GameUrlReceived(val gameDetail: HybridGameDetailParams) : GameUrlEvent()
    data class ApiError(val message: String) : GameUrlEvent()
    data class InsufficientCoin(val coinInfoError: APICoinInfo?, val messageRes: Int) : GameUrlEvent()
}
