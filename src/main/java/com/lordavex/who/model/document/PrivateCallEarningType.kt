/*
 * Earning kinds of a call; Gson maps the serialized values "0", "1" and "2" to these constants.
 */
package com.lordavex.who.model.document

import com.google.gson.annotations.SerializedName

enum class PrivateCallEarningType {
    @SerializedName("0")
    DEFAULT,

    @SerializedName("1")
    POPULAR_COIN_SPENDING,

    @SerializedName("2")
    POPULAR_COIN_EARNING
}
