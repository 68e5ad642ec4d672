/*
 * Maps numeric call type codes 1 to 4 to enum values; any other code, such as 0 or 5, is read as
 * MISSED.
 */
package com.lordavex.who.ui.main.callhistory.model

enum class APICallTypeEnum(val value: Int) {
    MISSED(1),
    RANDOM(2),
    INCOMING(3),
    OUTGOING(4);
    companion object {
        fun fromValue(value: Int) = when (value) {
            1 -> MISSED
            2 -> RANDOM
            3 -> INCOMING
            4 -> OUTGOING
            else -> MISSED
        }
    }
}
