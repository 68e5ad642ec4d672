/*
 * Gson model for the "meta" block of a list reply. It holds one optional "next" string, and
 * equality and hashing depend on that string alone.
 */
package com.lordavex.who.model.response.discover

import com.google.gson.annotations.SerializedName

class MetaData {
    /**
     * Null when the reply has no "next" key; the hash is 0 then.
     */
    @SerializedName("next")
    val next: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetaData) return false
        if (next != other.next) return false
        return true
    }

    override fun hashCode(): Int {
        return next?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MetaData(next=$next)"
    }

}
