/*
 * Gson model for a page of users listed under "goddesses", plus a MetaData holding the next
 * cursor. equals and hashCode compare both parts. The list is compared element by element through
 * the list's own equals.
 */
package com.lordavex.who.model.response.discover

import com.google.gson.annotations.SerializedName
import com.lordavex.who.stream.model.APIUser

class GetGoddessResponse(
    @SerializedName("meta")
    val meta: MetaData,

    @SerializedName("goddesses")
    val goddesses: List<APIUser>?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetGoddessResponse) return false
        if (meta != other.meta) return false
        if (goddesses != other.goddesses) return false
        return true
    }

    override fun hashCode(): Int {
        var result = meta.hashCode()
        // A null list hashes as 0, so a null list and a matching meta still give a stable hash.
        result = 31 * result + (goddesses?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The list is printed under the label "popularUsers", not under its field name.
        return "GetGoddessResponse(meta=$meta, popularUsers=$goddesses)"
    }
}
