/*
 * Three parcelable service types, each carrying an Int code.
 */
package com.lordavex.who.ui.login.phone

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
enum class PhoneLoginConnectServiceType(val type: Int) : Parcelable {
    /**
     * Gson reads and writes these constants as the strings "1" to "3", not as their names.
     */
    @SerializedName("1")
    FIREBASE(1),

    @SerializedName("2")
    SMS(2),

    @SerializedName("3")
    WHATSAPP(3)
}
