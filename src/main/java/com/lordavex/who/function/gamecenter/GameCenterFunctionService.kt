/*
 * Wraps three named backend functions for the game center and forwards each call to the shared
 * FunctionService. A game list, a game URL or a result comes back asynchronously through the
 * caller's listener. No state is kept between calls, so the methods can be used in any order.
 */
package com.lordavex.who.function.gamecenter

import javax.inject.Inject
import com.lordavex.who.function.FunctionListener
import com.lordavex.who.function.FunctionService
import com.lordavex.who.model.request.GameCenterTutorialFinishedRequest
import com.lordavex.who.model.request.GetGameUrlRequest
import com.lordavex.who.model.response.GamesResponse
import com.lordavex.who.model.response.GetGameUrlResponse
import com.lordavex.who.model.response.ResultResponse

class GameCenterFunctionService @Inject constructor(private val functionService: FunctionService) {

    /**
     * These strings are the remote function names that FunctionService.call invokes, so they must
     * match the backend exactly.
     */
    private val getGamesFunction = "getGames"
    private val getGameUrlFunction = "getGameURL"
    private val setTutorialFinishedFunction = "setGameCenterTutorialFinished"

    fun getGames(listener: FunctionListener<GamesResponse>) {
        functionService.call(
            getGamesFunction,
            null,
            listener,
            isMainFunction = true
        )
    }

    /**
     * Unlike setGameCenterTutorialFinished, this call and getGames pass isMainFunction = true; the
     * tutorial call leaves that argument at FunctionService's default.
     */
    fun getGameUrl(gameId: String, listener: FunctionListener<GetGameUrlResponse>) {
        functionService.call(
            getGameUrlFunction,
            GetGameUrlRequest(gameId),
            listener,
            isMainFunction = true
        )
    }

    /**
     * The request always carries isFinished = true, so this can only mark the tutorial as
     * finished, never reset it.
     */
    fun setGameCenterTutorialFinished(listener: FunctionListener<ResultResponse>) {
        functionService.call(
            setTutorialFinishedFunction,
            GameCenterTutorialFinishedRequest(isFinished = true),
            listener
        )
    }
}
