/*
 * Wraps a single nullable id, which Gson sends under the JSON key match_ask_id.
 */
package com.lordavex.who.model.request.match

import com.google.gson.annotations.SerializedName

data class AskForMatchRequest(
    @SerializedName("match_ask_id")
    val matchAskId: String?
)
