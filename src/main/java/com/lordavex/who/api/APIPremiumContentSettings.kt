/*
 * Gson-mapped premium content limits and feature flags, plus an optional list of group selection
 * entries. Direct construction defaults to 0, false and null. It defines no equals or hashCode, so
 * instances compare by identity.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

class APIPremiumContentSettings(
        @SerializedName("content_message_char_limit")
        val contentMessageCharLimit : Int = 0,
        @SerializedName("max_media_size")
        val maxMediaSize : Int = 0,
        @SerializedName("max_number_of_media")
        val maxNumberOfMedia : Int = 0,
        @SerializedName("is_premium_content_active")
        val isPremiumContentActive : Boolean = false,
        @SerializedName("is_premium_media_select_all_enabled")
        val isPremiumMediaSelectAllEnabled : Boolean = false,
        @SerializedName("is_premium_media_user_search_open")
        val isPremiumMediaUserSearchOpen : Boolean = false,
        @SerializedName("is_sending_premium_media")
        val isSendingPremiumMedia : Boolean = false,
        @SerializedName("group_selection_list")
        val groupSelectionList : List<APIPremiumContentGroupSelectionItem>? = null,
)
