package com.lordavex.who.stream.watcher.activity

import com.lordavex.who.core.model.ViewEvent
import com.lordavex.who.stream.watcher.LivestreamBriefUIModel

/**
 * Events of the watch pager. [WatchStreamPagerActivity] moves and locks the pager; the watch
 * fragment prepares and switches the stream it shows.
 */
sealed class WatchStreamPagerViewEvent {
    data class PrepareStreamChange(val model: LivestreamBriefUIModel) : ViewEvent

    data class ChangeStream(val model: LivestreamBriefUIModel) : ViewEvent

    data class ToggleViewPagerScrollable(val toEnable: Boolean) : ViewEvent

    data class MoveToIndex(val index: Int) : ViewEvent
}
