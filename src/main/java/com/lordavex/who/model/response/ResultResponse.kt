package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

/**
 * A missing "success" key leaves this false, since Gson bypasses constructor defaults.
 */
data class ResultResponse(
    @SerializedName("success")
    var success: Boolean
)
