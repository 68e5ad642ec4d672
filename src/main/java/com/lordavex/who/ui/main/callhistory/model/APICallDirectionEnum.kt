/*
 * Maps numeric call direction codes to enum values, reading any unknown code, such as 0 or 3, as
 * INCOMING.
 */
package com.lordavex.who.ui.main.callhistory.model

enum class APICallDirectionEnum(val callDirection: Int) {
    INCOMING(1),
    OUTGOING(2);

    companion object {
        fun fromCallDirection(callDirection: Int) = when (callDirection) {
            1 -> INCOMING
            2 -> OUTGOING
            else -> INCOMING
        }
    }
}
