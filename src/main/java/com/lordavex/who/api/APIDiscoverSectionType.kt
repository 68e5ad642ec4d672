package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

/**
 * Section types are sent as quoted numbers.
 */
enum class APIDiscoverSectionType {
    @SerializedName("0")
    GENERIC,
    @SerializedName("1")
    FEATURED,
    @SerializedName("2")
    COUNTRY,
    @SerializedName("3")
    NEW;

    companion object {
        /**
         * A placeholder value for "no icon".
         */
        const val NO_ICON = -1
    }
}
