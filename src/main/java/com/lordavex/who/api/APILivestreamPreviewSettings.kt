/*
 * Gson-mapped preview settings. Because every parameter has a default, Kotlin emits a no-arg
 * constructor, so keys missing from the JSON keep the values 8 and false.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

data class APILivestreamPreviewSettings(
    @SerializedName("duration") val duration: Int? = 8,
    @SerializedName("is_preview_enabled") val isPreviewEnabled: Boolean? = false
) {
    companion object
}
