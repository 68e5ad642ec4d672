/*
 * Each rating type carries the name of the id field it uses.
 */
package com.lordavex.who.ui.rating

enum class RatingType(val type: String) {
    PUBLIC_CALL("room_id"),
    PRIVATE_CALL("session_id"),
    PREMIUM_STREAM("livestream_id")
}
