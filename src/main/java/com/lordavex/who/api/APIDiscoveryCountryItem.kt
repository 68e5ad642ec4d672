/*
 * A country entry that Gson reads from JSON and that can be passed in a Parcel; the online count
 * and selected may be absent, and selected can change after parsing.
 */
package com.lordavex.who.api

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class APIDiscoveryCountryItem(
    @SerializedName("iso_code") val isoCode: String,
    @SerializedName("name") val name: String,
    @SerializedName("online_count") val onlineCount: Int?,
    @SerializedName("selected") var selected: Boolean?
) : Parcelable
