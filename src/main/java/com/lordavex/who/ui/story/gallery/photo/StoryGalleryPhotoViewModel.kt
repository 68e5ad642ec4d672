/*
 * Turns a Story into page state and signals the page to load its image. updateStory runs in
 * viewModelScope, maps reviewStatus to a label string and visibility, and copies them into the
 * state. It then emits LoadImageStory through both its own shared flow and the base class's view
 * event path.
 */
package com.lordavex.who.ui.story.gallery.photo

import androidx.lifecycle.viewModelScope
import com.lordavex.who.R
import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.core.uicontainer.state.StateViewModel
import com.lordavex.who.ui.story.StoryEvent
import com.lordavex.who.ui.story.data.Story
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class StoryGalleryPhotoViewModel @Inject constructor() :
    StateViewModel<StoryGalleryPhotoState>() {

    /**
     * Has no replay or buffer, so each emit reaches only the collectors that are active at that
     * moment.
     */
    val _storyPhotoEvent = MutableSharedFlow<ViewEvent>()
    val storyPhotoEvent = _storyPhotoEvent.asSharedFlow()

    override val initialState: StoryGalleryPhotoState = StoryGalleryPhotoState()

    fun updateStory(story: Story?) {
        viewModelScope.launch {
            var photoUrl: String? = null
            var reviewStatusVisibility: Boolean = false
            // Starts as null rather than the state default, so a status of 0 clears the label.
            var reviewStatusRes: Int? = null

            // A null story skips the state update, but the load event below is still sent.
            if (story != null) {
                photoUrl = story.url
                // review status: 1 = in review, 2 = approved, anything else hides the label
                when (story.reviewStatus) {
                    1 -> {
                        reviewStatusRes = R.string.story_in_review
                        reviewStatusVisibility = true
                    }

                    2 -> {
                        reviewStatusRes = R.string.story_approved
                        reviewStatusVisibility = true
                    }

                    else -> Unit
                }
                updateViewState {
                    copy(
                        photoUrl = photoUrl,
                        reviewStatusVisibility = reviewStatusVisibility,
                        reviewStatusRes = reviewStatusRes
                    )
                }
            }
            _storyPhotoEvent.emit(StoryEvent.LoadImageStory)
            emitViewEvent(StoryEvent.LoadImageStory)

        }
    }
}
