/*
 * Sealed set of four game event types (init, bet, win, refund), each carrying EvoplayCoinInfoData
 * that the base class keeps privately.
 */
package com.lordavex.who.utilities

import com.lordavex.who.model.websocket.EvoplayCoinInfoData

sealed class EvoPlayGameEvent(private val data: Any) : EventType() {
    class EvoplayGameInitEvent(data: EvoplayCoinInfoData) : EvoPlayGameEvent(data)
    class EvoplayGameBetEvent(data: EvoplayCoinInfoData) : EvoPlayGameEvent(data)
    class EvoplayGameWinEvent(data: EvoplayCoinInfoData) : EvoPlayGameEvent(data)
    class EvoplayGameRefundEvent(data: EvoplayCoinInfoData) : EvoPlayGameEvent(data)
}
