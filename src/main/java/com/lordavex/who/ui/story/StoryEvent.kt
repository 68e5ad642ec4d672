/*
 * Groups the story screen's view events as nested types that implement ViewEvent.
 */
package com.lordavex.who.ui.story

import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.ui.story.data.StoryUser

sealed class StoryEvent {
    data object LoadImageStory : ViewEvent
    data object OpenReportDialog : ViewEvent
    data object OpenStoryEditDialog : ViewEvent
    /**
     * Both SetupPager and PreloadStories accept a null StoryUser list.
     */
    data class SetupPager(val storyUserList: List<StoryUser>?) : ViewEvent
    data class PreloadStories(val storyUserList: List<StoryUser>?) : ViewEvent
    data class OnReportSuccess(val reportedUid: String) : ViewEvent
}
