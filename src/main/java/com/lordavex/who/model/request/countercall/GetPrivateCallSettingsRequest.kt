/*
 * Gson request body; otherUserUid is sent under the JSON name called_uid.
 */
package com.lordavex.who.model.request.countercall

import com.google.gson.annotations.SerializedName

data class GetPrivateCallSettingsRequest(
    @SerializedName("called_uid") val otherUserUid: String
)
