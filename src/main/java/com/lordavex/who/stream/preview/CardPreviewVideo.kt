package com.lordavex.who.stream.preview

/**
 * Holds a profile video url with its watch state, which starts as unwatched.
 */
data class CardPreviewVideo(
	val videoUrl: String,
	var state: PreviewVideoItemState = PreviewVideoItemState.Unwatched,
)
