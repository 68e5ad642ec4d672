/*
 * Gson-mapped response that says whether a popular match is allowed, with nullable server and
 * limitation-expiry timestamps. Direct Kotlin construction gets the defaults false, null and null.
 * Equality and hashing cover all three fields.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

class APIPopularMatchAllowance(
        @SerializedName("is_match_allowed")
        val isMatchAllowed: Boolean = false,
        @SerializedName("server_timestamp")
        val serverTimestamp: Long? = null,
        @SerializedName("limitation_expire_timestamp")
        val limitationExpireTimestamp: Long? = null
) {

    /**
     * Returns the stored expiry as is, with no unit conversion, so null passes through when none
     * was set.
     */
    fun getLimitationExpireTime(): Long? {
        return limitationExpireTimestamp
    }

    fun getServerTime(): Long? {
        return serverTimestamp
    }

    /**
     * Reads the same field as isMatchAllowed.
     */
    val isAllowed: Boolean
        get() = isMatchAllowed

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APIPopularMatchAllowance) return false

        if (isMatchAllowed != other.isMatchAllowed) {
            return false
        }
        if (serverTimestamp != other.serverTimestamp) {
            return false
        }
        if (limitationExpireTimestamp != other.limitationExpireTimestamp) {
            return false
        }

        return true
    }

    /**
     * Null timestamps add 0, so false with both timestamps null hashes to 31*31*false.hashCode().
     */
    override fun hashCode(): Int {
        var result = isMatchAllowed.hashCode()
        result = 31 * result + (serverTimestamp?.hashCode() ?: 0)
        result = 31 * result + (limitationExpireTimestamp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "APIPopularMatchAllowance(isMatchAllowed=$isMatchAllowed, serverTimestamp=$serverTimestamp, " +
                "limitationExpireTimestamp=$limitationExpireTimestamp)"
    }

}
