/*
 * Call screen variants that Gson matches from the serialized values "0" and "1".
 */
package com.lordavex.who.model.document

import com.google.gson.annotations.SerializedName

enum class PrivateCallScreenType {
    @SerializedName("0")
    CALL_SCREEN_DEFAULT,

    @SerializedName("1")
    CALL_SCREEN_VIDEO
}
