/*
 * Looks up conversation info by receiver alone; the property receiverUid is serialized as
 * receiver_id.
 */
package com.lordavex.who.model.request.message

import com.google.gson.annotations.SerializedName

data class GetConversationInfoRequest(
    @SerializedName("receiver_id")
    val receiverUid: String?
)
