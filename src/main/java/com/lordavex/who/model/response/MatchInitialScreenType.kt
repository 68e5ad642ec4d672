/*
 * Opening screen for a match. Gson maps "0" to DEFAULT and "1" to BLURRED_PROFILE_PICTURE.
 */
package com.lordavex.who.model.response

import com.google.gson.annotations.SerializedName

enum class MatchInitialScreenType {
    @SerializedName("0")
    DEFAULT,

    @SerializedName("1")
    BLURRED_PROFILE_PICTURE
}
