/*
 * Defines the closed set of app-wide events that SimpleEventManager broadcasts. Subscribers can
 * match them exhaustively with when. Data objects and plain objects serve as argument-free
 * signals, while data classes carry the favorite state, media process source, rating or refund
 * data that a receiver needs.
 */
package com.lordavex.who.domain.simpleevent

import com.lordavex.who.api.APIGift
import com.lordavex.who.domain.usecase.profile.FavoriteActionSource
import com.lordavex.who.domain.usecase.upload.MediaProcessSource
import com.lordavex.who.ui.rating.RatingData

sealed interface SimpleEvent {
    data object FailedToUpdateWelcomeMessage : SimpleEvent
    data class FavoriteAction(
        val isFavoriteUser: Boolean?,
        val favoriteCount: Int?,
        val uid: String?,
        val source: FavoriteActionSource
    ) : SimpleEvent
    /**
     * conversationId is nullable, so a failure may have no conversation attached.
     */
    data class MediaProcessFailed(val source: MediaProcessSource, val conversationId: String?) : SimpleEvent
    data class MediaProcessSuccess(val source: MediaProcessSource) : SimpleEvent
    object OnAppBackground : SimpleEvent
    object OnAppForeground : SimpleEvent
    data class PrivateStreamRating(val ratingData: RatingData) : SimpleEvent
    data class PrivateStreamRefund(val liveStreamId: String, val gift: APIGift) : SimpleEvent
}
