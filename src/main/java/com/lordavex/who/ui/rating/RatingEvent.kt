/*
 * Groups the rating screen's view events under one name.
 */
package com.lordavex.who.ui.rating

import com.lordavex.who.core.model.ViewEvent

sealed class RatingEvent {

    /**
     * The nested events implement ViewEvent directly, not RatingEvent.
     */
    data object NavigateToPurchase : ViewEvent
    data class SetRating(val rating: Float) : ViewEvent
}
