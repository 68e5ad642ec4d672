/*
 * Pairs each private call button variant with a layout resource and a purchasePageFrom integer,
 * and several variants reuse the same layout.
 */
package com.lordavex.who.customviews.callbutton

import com.lordavex.who.R

enum class PrivateCallButtonType(val resId: Int, val purchasePageFrom: Int) {
    CALL_HISTORY(R.layout.layout_call_history_private_call_button, 9),
    MESSAGES(R.layout.layout_message_private_call_button, 9),
    PROFILE(R.layout.layout_profile_private_call_button, 22),
    PROFILE_SHARED_CAFE(R.layout.layout_shared_cafe_profile_call_button, 22),
    STORY(R.layout.layout_story_private_call_button, 22),
    /**
     * STORY and STORY_PHOTO share one layout but differ in purchasePageFrom.
     */
    STORY_PHOTO(R.layout.layout_story_private_call_button, 9),
    WATCH_STREAM(R.layout.layout_watch_stream_private_call_button, 9),
    WATCH_STREAM_ISOLATED(R.layout.layout_watch_stream_isolated_private_call_button, 9),
    /**
     * These three variants have identical values, so only the constant itself distinguishes them.
     */
    FAVORITE(R.layout.layout_circular_private_call_button, 16),
    LEADERBOARD(R.layout.layout_circular_private_call_button, 16),
    LEADERBOARD_PLACEMENT(R.layout.layout_circular_private_call_button, 16),
}
