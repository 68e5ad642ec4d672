/*
 * Maps each discover mode to the Int kept in DiscoverListState.discoverMode.
 */
package com.lordavex.who.ui.main.discover

enum class DiscoverPopularUserMode(val value: Int) {
    STORY_DISCOVER(0),
    LEGACY_DISCOVER(1),
    STORY_LIVE_DISCOVER(2)
}
