/*
 * Immutable view state for one user's page in the story viewer. Its defaults start with video,
 * image, progress indicators and review text hidden, and the favorite button enabled. The resource
 * fields hold Android drawable and string ids.
 */
package com.lordavex.who.ui.story.display.user

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lordavex.who.R
import com.lordavex.who.core.model.ViewState

data class StoryDisplayUserState(
    val isSelfUser: Boolean? = true,
    @DrawableRes val buttonFavoriteResId: Int? = R.drawable.ic_video_favorite,
    val isFavoriteButtonEnabled: Boolean? = true,
    val favoriteCount: Int? = null,
    val isFavoriteUser: Boolean? = false,
    val userName: String? = null,
    val currentStoryPosition: Int = 0,
    val storyDisplayVideoVisibility: Boolean? = false,
    val storyDisplayImageVisibility: Boolean? = false,
    val frameLayoutImageProgressVisibility: Boolean? = false,
    val storyDisplayVideoProgressVisibility: Boolean? = false,
    val reviewStatusTextVisibility: Boolean? = false,
    @StringRes val reviewStatusTextResId: Int? = null,
    val isCurrentStoryUser: Boolean? = false,
    val position: Int? = 0,
    val fromDiscover: Boolean? = false,
    val privateCallAllowed: Boolean? = true
) : ViewState
