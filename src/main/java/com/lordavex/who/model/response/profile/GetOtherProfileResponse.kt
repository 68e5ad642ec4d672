/*
 * Wraps the other user's profile that Gson reads from the "profile" key, null when absent.
 */
package com.lordavex.who.model.response.profile

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIOtherProfile

data class GetOtherProfileResponse(
    @SerializedName("profile")
    var profile: APIOtherProfile?
)
