/*
 * Parcelable holder of the other user's profile data for the private call popup; only otherUserUid
 * is non-null.
 */
package com.lordavex.who.fragments.popularuserprivatecallpopup

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PrivateCallOtherUserModel(
    val otherUserUid: String,
    val otherUserProfilePicture: String?,
    val otherUserProfilePictureThumbnail: String?,
    val otherUserName: String?,
    val countryName: String?,
    val countryFlagUrl: String?
) : Parcelable
