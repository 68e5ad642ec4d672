/*
 * Holds the photo URL and an optional review label that a story photo page displays.
 */
package com.lordavex.who.ui.story.gallery.photo

import com.lordavex.who.R
import com.lordavex.who.core.model.ViewState

data class StoryGalleryPhotoState(
    val photoUrl: String? = null,
    val reviewStatusVisibility: Boolean = false,
    val reviewStatusRes: Int? = R.string.story_in_review
) : ViewState
