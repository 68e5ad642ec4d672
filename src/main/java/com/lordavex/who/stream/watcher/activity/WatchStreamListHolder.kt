/*
 * Holds a list of streams to watch and an optional index to start from; empty() gives no streams
 * and no index.
 */
package com.lordavex.who.stream.watcher.activity

import com.lordavex.who.stream.watcher.LivestreamBriefUIModel

data class WatchStreamListHolder(
    val streams: List<LivestreamBriefUIModel>,
    val initialIndex: Int?
) {
    companion object {
        fun empty() = WatchStreamListHolder(arrayListOf(), null)
    }
}
