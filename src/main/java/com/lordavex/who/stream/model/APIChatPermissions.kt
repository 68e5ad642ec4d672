/*
 * One chat permission option as Gson reads it. translation has no default, so Kotlin callers must
 * always supply it.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

data class APIChatPermissions(

    @SerializedName("code")
    var code: Int = 0,

    @SerializedName("is_selected")
    var isSelected: Boolean = false,

    @SerializedName("translation")
    var translation: String,

    @SerializedName("is_multi_select_allowed")
    var isMultiSelectAllowed: Boolean = false
)
