/*
 * Callbacks a watch-stream pager adapter makes to its host as pages are prepared, shown, mocked,
 * swiped, or exhausted.
 */
package com.lordavex.who.stream.watcher.activity

import com.lordavex.who.stream.watcher.LivestreamBriefUIModel

interface WatchStreamPagerAdapterListener {
    fun prepareMainView(watchStream: LivestreamBriefUIModel)

    fun onMainViewChanged(watchStream: LivestreamBriefUIModel)

    fun onMockViewChanged(isPreviousView: Boolean, watchStream: LivestreamBriefUIModel)

    fun onEndReached()

    fun onPagerSwiped()
}
