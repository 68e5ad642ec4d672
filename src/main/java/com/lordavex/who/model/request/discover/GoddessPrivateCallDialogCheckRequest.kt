/*
 * Gson request body holding a single receiver_id, which may be null.
 */
package com.lordavex.who.model.request.discover

import com.google.gson.annotations.SerializedName

data class GoddessPrivateCallDialogCheckRequest(
    @SerializedName("receiver_id") val receiverId: String?
)
