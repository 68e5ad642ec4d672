/*
 * Request body for starting a livestream; every field defaults to null, so the class also has a
 * no-argument constructor.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APIStartLiveStreamRequest(

    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("private_entry_gift_id")
    val privateEntryGiftId: Int? = null,
    @SerializedName("closed_to_private_call")
    val isPrivateCallDisabled: Boolean? = null

) {}
