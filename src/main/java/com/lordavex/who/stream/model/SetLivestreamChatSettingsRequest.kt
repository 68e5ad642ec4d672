package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

/**
 * The chat permission options the broadcaster selected, by option code.
 */
data class SetLivestreamChatSettingsRequest(
    @SerializedName("selected_option_codes")
    val selectedOptionCodes: List<Int>
)
