/*
 * Lists twelve page constants, each with a fixed integer code in value; since there is no
 * annotation, Gson would use the constant name instead.
 */
package com.lordavex.who.stream.model

enum class APIFollowPageEnum(val value: Int) {
    LIVESTREAM_NAME(1),
    LIVESTREAM_FINISH(2),
    OTHER_PROFILE(3),
    OTHER_FOLLOWERS(4),
    OTHER_FOLLOWINGS(5),
    PRIVATE_CALL_NAME(6),
    USER_SEARCH(7),
    LIVESTREAM_OVERLAY_STREAMER(8),
    LIVESTREAM_OVERLAY_OTHER(9),
    NOTIFICATIONS(10),
    FOLLOWERS(11),
    FOLLOWINGS(12)
}
