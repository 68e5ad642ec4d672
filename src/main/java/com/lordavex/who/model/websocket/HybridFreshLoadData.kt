/*
 * Gson-mapped payload carrying an optional version and timestamp plus a required cache-clearing
 * setting read from clear_cache.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIHybridCacheSetting

data class HybridFreshLoadData(
    @SerializedName("version") val version: String?,
    @SerializedName("timestamp") val timestamp: Long?,
    @SerializedName("clear_cache") val clearCache: APIHybridCacheSetting,
)
