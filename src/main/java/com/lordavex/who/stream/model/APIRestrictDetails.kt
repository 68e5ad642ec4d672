/*
 * Holds the details shown for a restriction, filled by Gson. These are a title, an optional reason
 * in local and English form, a translatable flag, rules text and link, and agreement text. All
 * fields are private, so the content is reached through toString, and equality covers all seven
 * fields.
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

class APIRestrictDetails {
    /**
     * The only required field. If the JSON has no title, it stays uninitialized, and equals,
     * hashCode and toString throw.
     */
    @SerializedName("title") private lateinit var title: String
    @SerializedName("reason") private var reason: String? = null
    @SerializedName("reason_english") private var reasonEnglish: String? = null
    /**
     * A nullable Boolean, so a missing key stays null rather than false and adds 0 to the hash.
     */
    @SerializedName("reason_translatable") private var reasonTranslatable: Boolean? = null
    @SerializedName("rules_text") private var rulesText: String? = null
    @SerializedName("rules_link") private var rulesLink: String? = null
    @SerializedName("agreement_text") private var agreementText: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APIRestrictDetails) return false

        if (title != other.title) return false
        if (reason != other.reason) return false
        if (reasonEnglish != other.reasonEnglish) return false
        if (reasonTranslatable != other.reasonTranslatable) return false
        if (rulesText != other.rulesText) return false
        if (rulesLink != other.rulesLink) return false
        if (agreementText != other.agreementText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (reason?.hashCode() ?: 0)
        result = 31 * result + (reasonEnglish?.hashCode() ?: 0)
        result = 31 * result + (reasonTranslatable?.hashCode() ?: 0)
        result = 31 * result + (rulesText?.hashCode() ?: 0)
        result = 31 * result + (rulesLink?.hashCode() ?: 0)
        result = 31 * result + (agreementText?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels reasonEnglish as reasonEng in the output.
     */
    override fun toString(): String = "APIRestrictDetails(title=$title, reason=$reason, reasonEng=$reasonEnglish, reasonTranslatable=$reasonTranslatable, rulesText=$rulesText, rulesLink=$rulesLink, agreementText=$agreementText)"
}
