/*
 * Gson request body whose single optional field is serialized under the key "next" and defaults to
 * null.
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

data class GetIsPrivatePopupClosedRequest(
    @SerializedName("next")
    private val next: String? = null
)
