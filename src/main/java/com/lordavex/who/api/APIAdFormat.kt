/*
 * Gson reads ad formats from the JSON strings "1" to "3", matched by each constant's annotated
 * name rather than its position.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

enum class APIAdFormat {
    @SerializedName(value = "1")
    NATIVE,

    @SerializedName(value = "2")
    BANNER,

    @SerializedName(value = "3")
    MREC
}
