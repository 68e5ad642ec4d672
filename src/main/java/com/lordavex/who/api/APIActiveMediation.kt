/*
 * Gson maps the JSON strings "1", "2" and "3" to these mediation constants by their annotated
 * names, not by ordinal.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

enum class APIActiveMediation {
    @SerializedName(value = "1")
    ADMOST,

    @SerializedName(value = "2")
    APPLOVIN,

    @SerializedName(value = "3")
    ADMOB
}
