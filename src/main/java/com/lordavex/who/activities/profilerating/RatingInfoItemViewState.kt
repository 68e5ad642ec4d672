/*
 * Holds one rating effect's icon URL and text. The adapter's DIFF_CALLBACK compares rows by
 * explanation alone to decide identity, and by explanation and icon together to decide content.
 */
package com.lordavex.who.activities.profilerating

class RatingInfoItemViewState(
    private val iconUrl: String,
    private val explanation: String
) {

    fun getExplanation(): String = explanation

    fun getIconUrl(): String = iconUrl

    fun hasSameContent(newItem: RatingInfoItemViewState): Boolean =
        explanation == newItem.explanation && iconUrl == newItem.iconUrl

    fun hasSameExplanation(newItem: RatingInfoItemViewState): Boolean =
        explanation == newItem.explanation
}
