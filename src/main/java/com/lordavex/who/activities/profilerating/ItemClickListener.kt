package com.lordavex.who.activities.profilerating

/**
 * Clicks from the rating info list; only the more-info footer reports one.
 */
interface ItemClickListener {
    fun onMoreInfoClick()
}
