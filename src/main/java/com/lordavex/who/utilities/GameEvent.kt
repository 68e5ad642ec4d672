/*
 * Game events under EventType; each subclass narrows data from Any to GameCoinInfoData, so it is
 * typed once a when branch matches.
 */
package com.lordavex.who.utilities

import com.lordavex.who.model.websocket.GameCoinInfoData

sealed class GameEvent(open val data: Any) : EventType() {

    class GameInitEvent(override val data: GameCoinInfoData) : GameEvent(data)

    class GameBetEvent(override val data: GameCoinInfoData) : GameEvent(data)

    class GameWinEvent(override val data: GameCoinInfoData) : GameEvent(data)

    class GameRefundEvent(override val data: GameCoinInfoData) : GameEvent(data)
}
