/*
 * Sealed set of four game event types (init, bet, win, refund), each carrying GameCoinInfoData
 * that the base class keeps privately.
 */
package com.lordavex.who.utilities

import com.lordavex.who.model.websocket.GameCoinInfoData

sealed class EvoPlayGameEvent(private val data: Any) : EventType() {
    class EvoplayGameInitEvent(data: GameCoinInfoData) : EvoPlayGameEvent(data)
    class EvoplayGameBetEvent(data: GameCoinInfoData) : EvoPlayGameEvent(data)
    class EvoplayGameWinEvent(data: GameCoinInfoData) : EvoPlayGameEvent(data)
    class EvoplayGameRefundEvent(data: GameCoinInfoData) : EvoPlayGameEvent(data)
}
