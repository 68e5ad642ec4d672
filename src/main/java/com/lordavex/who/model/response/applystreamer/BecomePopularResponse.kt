/*
 * Gson model for the reply to a become-popular request, holding a success flag and an optional
 * numeric error code. Equality, hashing and toString all use both fields.
 */
package com.lordavex.who.model.response.applystreamer

import com.google.gson.annotations.SerializedName

class BecomePopularResponse {
    @SerializedName("success")
    val success: Boolean = false

    /**
     * Stays null when the reply has no "error" key, and is hashed as 0 then.
     */
    @SerializedName("error")
    private val errorCode: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BecomePopularResponse) return false
        if (success != other.success) return false
        if (errorCode != other.errorCode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = success.hashCode()
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BecomePopularResponse(success=$success, errorCode=$errorCode)"
    }
}
