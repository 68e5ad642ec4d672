package com.lordavex.who.utilities

import com.lordavex.who.model.websocket.GameCoinInfoData

/**
 * data is exposed as Any. Every subclass stores a GameCoinInfoData in it.
 */
sealed class GameEvent(val data: Any) : EventType() {

    class GameInitEvent(data: GameCoinInfoData) : GameEvent(data)

    class GameBetEvent(data: GameCoinInfoData) : GameEvent(data)

    class GameWinEvent(data: GameCoinInfoData) : GameEvent(data)

    class GameRefundEvent(data: GameCoinInfoData) : GameEvent(data)
}
