/*
 * Lists the ways a popular user can be displayed. Two flags tell which ways show livestream info
 * or a story image.
 */
package com.lordavex.who.ui.discover.list

enum class UserView {
    POPULAR_USER_STORY_DISCOVER,
    POPULAR_USER_LEGACY_DISCOVER,
    POPULAR_USER_STORY_LIVE_DISCOVER,
    POPULAR_USER_LIVESTREAM,
    ;

    val showLivestreamInfo: Boolean
        get() = this in listOf(
            POPULAR_USER_STORY_LIVE_DISCOVER,
            POPULAR_USER_LIVESTREAM
        )

    /**
     * POPULAR_USER_STORY_LIVE_DISCOVER is in both lists, so both flags are true for it.
     */
    val showStoryImage: Boolean
        get() = this in listOf(
            POPULAR_USER_STORY_DISCOVER,
            POPULAR_USER_STORY_LIVE_DISCOVER
        )
}
