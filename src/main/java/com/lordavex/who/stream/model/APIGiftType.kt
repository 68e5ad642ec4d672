/*
 * Gift formats that Gson reads and writes as the string codes "1", "3", "4" and "5".
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

enum class APIGiftType(val value: Int) {
    @SerializedName("1")
    PNG(1),

    @SerializedName("3")
    GIFT(3),

    @SerializedName("4")
    LOTTIE(4),

    @SerializedName("5")
    VIDEO_GIFT(5)
}
