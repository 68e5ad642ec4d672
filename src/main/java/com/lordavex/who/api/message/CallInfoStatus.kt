/*
 * Maps a raw call status code to an enum value; null or any unmatched code yields MISSED.
 */
package com.lordavex.who.api.message

enum class CallInfoStatus(val status: Int) {
    MISSED(1),
    ACCEPTED(2),
    ;

    companion object {
        fun fromStatus(status: Int?): CallInfoStatus {
            return entries.firstOrNull { it.status == status }
                ?: MISSED
        }
    }
}
