/*
 * Gson request body asking for a conversation status by shared_id.
 */
package com.lordavex.who.model.request.conversation

import com.google.gson.annotations.SerializedName

data class GetConversationStatusFromSharedIdRequest(
    @SerializedName("shared_id") val sharedId: String
)
