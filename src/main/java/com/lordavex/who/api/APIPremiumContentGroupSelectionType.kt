package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

/**
 * Gson reads JSON "1" or "2" as these constants, and value carries the same number.
 */
enum class APIPremiumContentGroupSelectionType(val value : Int) {
    @SerializedName("1")
    FAVORITES(1),
    @SerializedName("2")
    TOP_GIFTERS(2)
}
