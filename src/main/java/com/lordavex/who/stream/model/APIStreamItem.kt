/*
 * Gson fills this pair of a user profile and brief stream data from the "user" and
 * "stream_details" keys.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIUserProfile

open class APIStreamItem {

    /**
     * Because the field is lateinit, reading it before Gson has set it throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("user")
    private lateinit var user: APIUserProfile

    @SerializedName("stream_details")
    private lateinit var streamDetails : APILivestreamBriefData

}
