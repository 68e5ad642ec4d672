/*
 * Names the hosts a gift sheet opens in, each with a purchase-page code; only the two call hosts
 * count as match hosts.
 */
package com.lordavex.who.ui.dialog.giftselection

enum class GiftBottomSheetHost(
    val purchasePageFrom: Int,
) {
    WATCHER(26),
    STREAMER(0),
    PRIVATE_CALL(12),
    PUBLIC_CALL(11),
    MESSAGE(10),
    /**
     * Shares code 0 with STREAMER, so the code alone cannot tell these two hosts apart.
     */
    GIFT_SELECTION_VIEW(0),
    ;

    fun isMatchHost(): Boolean = this == PUBLIC_CALL || this == PRIVATE_CALL
}
