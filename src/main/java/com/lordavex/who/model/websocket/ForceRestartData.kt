/*
 * Gson model of a forced restart prompt with an icon URL, title, description and button label.
 * Each is nullable because any of them may be absent from the JSON.
 */
package com.lordavex.who.model.websocket

import com.google.gson.annotations.SerializedName

data class ForceRestartData(
    @SerializedName("icon_url")
    var iconUrl: String?,

    @SerializedName("title")
    var title: String?,

    @SerializedName("description")
    var description: String?,

    @SerializedName("button_name")
    var buttonName: String?
)
