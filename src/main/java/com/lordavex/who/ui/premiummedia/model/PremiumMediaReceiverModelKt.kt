/*
 * Turns API receivers and user profiles into receiver rows, and exposes the group code that
 * isTopGifters checks.
 */
@file:JvmName("PremiumMediaReceiverModelKt")

package com.lordavex.who.ui.premiummedia.model

import com.lordavex.who.api.APIPremiumContentGroupSelectionType
import com.lordavex.who.api.APIPremiumMediaReceiver
import com.lordavex.who.api.APIUserProfile

val topGiftersValue: Int = APIPremiumContentGroupSelectionType.TOP_GIFTERS.value

/**
 * Null image URLs and a null name become empty strings. The row is selected if either the argument
 * or the API object's own flag is true.
 */
fun APIPremiumMediaReceiver.toReceiverModel(isSelected : Boolean?): PremiumMediaReceiverModel =
    PremiumMediaReceiverModel(
        uid = uid,
        imageUrl = profileImageUrl ?: "",
        imageThumbnailUrl = profileImageThumbnail ?: "",
        vipState = vipState,
        name = name ?: "",
        isSelected = isSelected == true || this.isSelected ==true,
    )

/**
 * Profile rows start selected and mandatory, and their null fields pass through unchanged.
 */
fun APIUserProfile.userProfileToReceiverModel(): PremiumMediaReceiverModel = PremiumMediaReceiverModel(
    uid = uid,
    imageUrl = ppImageUrl,
    imageThumbnailUrl = ppThumbnailUrl,
    vipState = vipState,
    name = name,
   isSelected = true,
    isMandatory = true
)
