/*
 * Holds a premium media multiplier and its end date. Both are nullable and mutable, with value
 * equality over the two fields.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

class APIPremiumMediaMultiplierEvent {
    @SerializedName("multiplier")
    var multiplier: Float? = null

    @SerializedName("end_date")
    var endDate: Long? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APIPremiumMediaMultiplierEvent) return false

        if (multiplier != other.multiplier) return false
        if (endDate != other.endDate) return false

        return true
    }

    override fun hashCode(): Int {
        // A null multiplier adds 0, so an instance with both fields null hashes to 0.
        var result = multiplier?.hashCode() ?: 0
        result = 31 * result + (endDate?.hashCode() ?: 0)
        return result
    }

    /**
     * The end date is printed under the label endDateTimeStamp, not endDate.
     */
    override fun toString(): String {
        return "APIPremiumMediaMultiplierEvent(multiplier=$multiplier, endDateTimeStamp=$endDate)"
    }
}
