/*
 * Holds one premium content item parsed by Gson: id, media list, claim state, message, its
 * translation, an optional gift and a media multiplier. Every field is nullable. Only isClaimed
 * and premiumMediaMultiplier are var, so they can change after parsing. equals and hashCode cover
 * all seven fields, so changing either var alters the hash of an instance already used as a set
 * element or map key.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

class APIPremiumContent {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("media_list")
    val mediaList: List<APIPremiumMedia>? = null

    @SerializedName("is_claimed")
    var isClaimed: Boolean? = null

    @SerializedName("message_text")
    val messageText: String? = null

    @SerializedName("translated_text")
    val translatedText: String? = null

    @SerializedName("gift")
    val gift: APIGift? = null

    @SerializedName("premium_media_multiplier")
    var premiumMediaMultiplier: Float? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APIPremiumContent) return false

        if (id != other.id) return false
        // List equality compares element by element, using APIPremiumMedia.equals, which checks
        // all four of its fields.
        if (mediaList != other.mediaList) return false
        if (isClaimed != other.isClaimed) return false
        if (messageText != other.messageText) return false
        if (translatedText != other.translatedText) return false
        if (gift != other.gift) return false

        return premiumMediaMultiplier == other.premiumMediaMultiplier
    }

    /**
     * Each null field adds 0. The mediaList part comes from its elements, so the hash follows the
     * list contents.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (mediaList?.hashCode() ?: 0)
        result = 31 * result + (isClaimed?.hashCode() ?: 0)
        result = 31 * result + (messageText?.hashCode() ?: 0)
        result = 31 * result + (translatedText?.hashCode() ?: 0)
        result = 31 * result + (gift?.hashCode() ?: 0)
        result = 31 * result + (premiumMediaMultiplier?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "APIPremiumContent(id=$id, mediaList=$mediaList, isClaimed=$isClaimed, messageText=$messageText, " +
                "translatedText=$translatedText, gift=$gift, premiumMediaMultiplier=$premiumMediaMultiplier)"
    }

}
