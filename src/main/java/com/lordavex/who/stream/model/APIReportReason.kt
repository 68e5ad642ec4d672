/*
 * Holds one report reason, a number and its text, filled by Gson. Both fields are private and
 * reach callers only through equals, hashCode and toString, e.g. "enum: 3, text: Spam".
 */
package com.lordavex.who.stream.model

import com.google.gson.annotations.SerializedName

class APIReportReason {
    @SerializedName("enum") private var reasonEnum: Int = 0
    /**
     * This must be present in the JSON; otherwise equals, hashCode and toString throw when they
     * read it.
     */
    @SerializedName("text") private lateinit var text: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APIReportReason) return false

        if (reasonEnum != other.reasonEnum) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reasonEnum
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "enum: $reasonEnum, text: $text"
    }
}
