/*
 * Gson-mapped settings with a preload flag, an APIHybridCacheSetting and a rand_query flag.
 * Defaults apply to direct construction. Equality and hashing cover all three fields.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

class APIPreloadHybridPurchaseSettings(
        @SerializedName("preload")
        val preload: Boolean = false,
        @SerializedName("cache_setting")
        val cacheSetting: APIHybridCacheSetting = APIHybridCacheSetting.NORMAL,
        @SerializedName("rand_query")
        val randQuery: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APIPreloadHybridPurchaseSettings) return false

        if (preload != other.preload) return false
        if (cacheSetting != other.cacheSetting) return false
        if (randQuery != other.randQuery) return false

        return true
    }

    /**
     * The enum adds its identity-based hash, so this value stays stable only within one process
     * run.
     */
    override fun hashCode(): Int {
        var result = preload.hashCode()
        result = 31 * result + cacheSetting.hashCode()
        result = 31 * result + randQuery.hashCode()
        return result
    }

    override fun toString(): String {
        return "APIPreloadHybridPurchaseSettings(preload=$preload, " +
                "cacheSetting=$cacheSetting, randQuery=$randQuery)"
    }
}
