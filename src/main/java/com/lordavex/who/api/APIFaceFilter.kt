package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

/**
 * With no no-arg constructor, Gson leaves isAvailable false when the key is missing.
 */
data class APIFaceFilter(
    @SerializedName("is_available")
    val isAvailable: Boolean,
    // key of the face filter engine; no engine is built without it
    @SerializedName("api_key")
    val apiKey: String? = null,
    // the face filter menu (beauty items and downloadable effects)
    @SerializedName("data")
    val data: APIFaceFilterData? = null
)
