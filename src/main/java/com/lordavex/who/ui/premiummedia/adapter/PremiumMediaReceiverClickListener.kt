package com.lordavex.who.ui.premiummedia.adapter

import com.lordavex.who.ui.premiummedia.model.PremiumMediaReceiverModel

/**
 * Receives taps on the rows of the premium media receiver list.
 */
interface PremiumMediaReceiverClickListener {
    fun onItemClicked(receiver: PremiumMediaReceiverModel)
}
