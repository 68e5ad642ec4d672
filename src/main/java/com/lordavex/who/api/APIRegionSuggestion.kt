package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

/**
 * A region the profile setup offers; isSelected is local state of the selection list.
 */
data class APIRegionSuggestion(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
) {
    @Transient
    var isSelected: Boolean = false
}
