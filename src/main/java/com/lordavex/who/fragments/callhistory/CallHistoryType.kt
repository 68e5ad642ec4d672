/*
 * Reduces an API call type to a list filter, where MISSED stays missed and every other type counts
 * as all.
 */
package com.lordavex.who.fragments.callhistory

import com.lordavex.who.api.callHistory.APICallTypeEnum

enum class CallHistoryType {
    MISSED, ALL;
    companion object {
        fun fromCallType(callType: APICallTypeEnum): CallHistoryType =
            if (callType == APICallTypeEnum.MISSED) MISSED else ALL
    }
}
