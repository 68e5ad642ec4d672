/*
 * Gson reads JSON "1" as IMAGE and "2" as VIDEO.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

enum class APIPremiumMediaType {
    @SerializedName("1")
    IMAGE,

    @SerializedName("2")
    VIDEO,
}
