package com.lordavex.who.ui.main.inbox.model

/**
 * Chooses which pin control a conversation row shows for the current plan.
 */
enum class PinStatus {
    /** ピン留め機能が使えない場合に使う enum class */
    NOT_AVAILABLE,

    /** 無料プランで全てのピン留めをしている単のアイテムに使う enum class */
    PIN_AVAILABLE,

    /** 無料プランでピン留めをしている最後のアイテムに使う enum class */
    UNPIN_AVAILABLE,

    /** 購入済みのプランの場合に使う enum class */
    GONE
}
