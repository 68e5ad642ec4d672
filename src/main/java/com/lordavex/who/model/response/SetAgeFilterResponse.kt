package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

/**
 * Failures may carry per-field errors in "extra"; null when the server sends none.
 */
data class SetAgeFilterResponse(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("message")
    var message: String?,
    @SerializedName("extra")
    var extra: List<Error>?
)
