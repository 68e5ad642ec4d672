/*
 * Holds the rating dialog's immutable UI state: selected gift and report, visibilities, text and
 * emoji resources, and rating data.
 */
package com.lordavex.who.ui.rating

import com.lordavex.who.api.APIGift
import com.lordavex.who.core.model.ViewState

data class RatingState(
    val selectedGift: APIGift? = null,
    val selectedReportId: Int? = null,
    val radioGroupVisibility: Boolean? = false,
    val giftViewVisibility: Boolean? = false,
    val currentEmojiRes: Int? = null,
    val currentReactionTextRes: Int? = null,
    val descriptionTextRes: Int? = null,
    val infoLayoutVisibility: Boolean? = true,
    val ratingData: RatingData? = null,
    val rating: Int? = null,
    val resetRating: Boolean = false
) : ViewState {
    val ratingProgress: Float
        get() {
            // Depends only on whether a rating exists: null gives 0.5, and any value, for example
            // 3, gives 1.0.
            return if (rating == null) 0.5f else 1.0f
        }
}
