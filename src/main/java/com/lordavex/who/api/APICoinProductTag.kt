/*
 * Lists coin product tags; Gson reads each from the JSON string of its number, which also equals
 * value.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

enum class APICoinProductTag(val value: Int) {
    @SerializedName("0")
    NO_TAG(0),
    @SerializedName("1")
    BEST_TAG(1),
    @SerializedName("2")
    NEW_USER_TAG(2),
    @SerializedName("3")
    DISCOUNT_TAG(3),
    @SerializedName("4")
    ONE_TIME_OFFER_TAG(4)
}
