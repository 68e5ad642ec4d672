/*
 * Whether a match needs validation. Gson reads "0" as NO_VALIDATION and "1" as VALIDATION.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

enum class MatchValidationType {
    @SerializedName("0")
    NO_VALIDATION,

    @SerializedName("1")
    VALIDATION
}
