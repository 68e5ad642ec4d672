/*
 * Maps the two API profile types onto PrivateCallOtherUserModel with the same field-by-field
 * mapping, so callers holding either type get an identical model. A missing country leaves both
 * countryName and countryFlagUrl null.
 */
@file:JvmName("PrivateCallOtherUserModelKt")

package com.lordavex.who.fragments.popularuserprivatecallpopup

import com.lordavex.who.api.APIOtherProfile
import com.lordavex.who.api.APIUserProfile

fun APIOtherProfile.fromOtherProfile() = PrivateCallOtherUserModel(
    otherUserUid = uid,
    otherUserProfilePicture = ppImageUrl,
    otherUserProfilePictureThumbnail = ppThumbnailUrl,
    otherUserName = name,
    countryName = country?.name,
    countryFlagUrl = country?.flag
)

fun APIUserProfile.fromUserProfile() = PrivateCallOtherUserModel(
    otherUserUid = uid,
    otherUserProfilePicture = ppImageUrl,
    otherUserProfilePictureThumbnail = ppThumbnailUrl,
    otherUserName = name,
    countryName = country?.name,
    countryFlagUrl = country?.flag
)
