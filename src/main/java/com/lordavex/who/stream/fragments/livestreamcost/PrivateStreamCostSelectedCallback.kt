package com.lordavex.who.stream.fragments.livestreamcost

import com.lordavex.who.api.APIGift

/**
 * Gets the gift picked in [LiveStreamCostSelectionFragment] as the private stream's price, and
 * whether the pick should start the stream.
 */
interface PrivateStreamCostSelectedCallback {
    fun onCostSelected(gift: APIGift, isStartStream: Boolean)
}
