/*
 * Gson-parsed reply to updating one's own profile: the updated profile and an optional warning
 * message.
 */
package com.lordavex.who.model.response.profile

import com.google.gson.annotations.SerializedName
import com.lordavex.who.api.APIUserProfile

data class UpdateOwnProfileResponse(
    @SerializedName("profile")
    var profile: APIUserProfile?,
    @SerializedName("warning_message")
    var warningMessage: String?
)
