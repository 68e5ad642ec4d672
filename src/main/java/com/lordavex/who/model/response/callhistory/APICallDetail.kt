/*
 * Gson model for one call's details: raw type and direction codes, an optional duration and an
 * event time. The two enum properties convert the raw codes on each read. isSameCall and equals
 * differ only in how they compare the call type.
 */
package com.lordavex.who.model.response.callhistory

import com.google.gson.annotations.SerializedName
import com.lordavex.who.ui.main.callhistory.model.APICallDirectionEnum
import com.lordavex.who.ui.main.callhistory.model.APICallTypeEnum

class APICallDetail {
    @SerializedName("call_type")
    private val callType: Int = 0

    @SerializedName("call_direction")
    private val callDirection: Int = 0

    @SerializedName("duration")
    val duration: Long? = null

    @SerializedName("event_time")
    val eventTime: Long = 0

    /**
     * Compares the call type through callTypeEnum, not the raw code. So if
     * APICallTypeEnum.fromValue maps two codes to one entry, this returns true where equals would
     * return false. A null argument gives false.
     */
    fun isSameCall(other: APICallDetail?): Boolean {
        return other != null &&
               this.callDirection == other.callDirection &&
               this.eventTime == other.eventTime &&
               this.callTypeEnum == other.callTypeEnum &&
               this.duration == other.duration
    }

    /**
     * Recomputed from the raw code on every access, and never cached.
     */
    val callDirectionEnum: APICallDirectionEnum
        get() = APICallDirectionEnum.fromCallDirection(callDirection)

    val callTypeEnum: APICallTypeEnum
        get() = APICallTypeEnum.fromValue(this.callType)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APICallDetail) return false
        if (callType != other.callType) return false
        if (callDirection != other.callDirection) return false
        if (duration != other.duration) return false
        if (eventTime != other.eventTime) return false
        return true
    }

    override fun hashCode(): Int {
        var result = callType
        result = 31 * result + callDirection
        result = 31 * result + (duration?.hashCode() ?: 0)
        // Long.hashCode folds the upper and lower 32 bits together, so the whole event time
        // affects the hash.
        result = 31 * result + eventTime.hashCode()
        return result
    }

    override fun toString(): String {
        // The event time is printed under the label "timestamp", not under its field name.
        return "APICallDetail(callType=$callType, callDirection=$callDirection, duration=$duration, timestamp=$eventTime)"
    }
}
