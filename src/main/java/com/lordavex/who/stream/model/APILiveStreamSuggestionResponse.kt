package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

/**
 * Users suggested to a viewer when a livestream ends.
 */
data class APILiveStreamSuggestionResponse(
    @SerializedName("suggestions")
    val suggestions: List<SuggestedUser>
)
