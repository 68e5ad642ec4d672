/*
 * Plain-class Gson body that applies one integer operation type to a list of conversation ids,
 * serialized under "conversation_ids".
 */
package com.lordavex.who.model.request

import com.google.gson.annotations.SerializedName

class ReadUnreadMessageRequest(
    @SerializedName("conversation_ids") val conversation_ids: List<String>,
    @SerializedName("operation_type") val operationType: Int
)
