/*
 * Parcelable holder for one Int read from the JSON key default.
 */
package com.lordavex.who.api

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import android.os.Parcelable

@Parcelize
class APISlider(@SerializedName("default") val defaultValue: Int) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APISlider) return false

        if (defaultValue != other.defaultValue) return false

        return true
    }

    /**
     * The Int itself serves as the hash, which matches equals on that single field.
     */
    override fun hashCode(): Int {
        return defaultValue
    }

    override fun toString(): String {
        return "APISlider(default=$defaultValue)"
    }
}
