package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

/**
 * With no no-arg constructor, Gson leaves isAvailable false when the key is missing.
 */
data class APIFaceFilter(
    @SerializedName("is_available")
    val isAvailable: Boolean
)
