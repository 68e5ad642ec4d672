/*
 * Gson-mapped last-online and last-busy values, both nullable and mutable, with equality and
 * hashing over both.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

class APIRawOnlineStatus {
    @SerializedName("last_online")
    var lastOnline: Long? = null

    @SerializedName("last_busy")
    var lastBusy: Long? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APIRawOnlineStatus) return false

        if (lastOnline != other.lastOnline) return false

        return lastBusy == other.lastBusy
    }

    override fun hashCode(): Int {
        // Null adds 0, so an instance with both fields null hashes to 0.
        var result = lastOnline?.hashCode() ?: 0
        result = 31 * result + (lastBusy?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "APIRawOnlineStatus(lastOnline=$lastOnline, lastBusy=$lastBusy)"
    }

}
