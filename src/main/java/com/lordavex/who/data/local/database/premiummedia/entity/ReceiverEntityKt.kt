package com.lordavex.who.data.local.database.premiummedia.entity

import com.lordavex.who.ui.premiummedia.model.PremiumMediaReceiverModel

/**
 * Every stored receiver comes back selected; uid becomes userId and name becomes userName.
 */
fun ReceiverEntity.toPremiumMediaReceiverModel(): PremiumMediaReceiverModel {
    return PremiumMediaReceiverModel(
        userId = uid,
        profileImage = profileImage,
        profileImageThumbnail = profileImageThumbnail,
        vipState = vipState,
        userName = name,
        isSelected = true,
        albumId = albumId,
        isMandatory = isMandatory,
    )
}
