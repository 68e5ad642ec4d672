package com.lordavex.who.data.local.database.premiummedia.entity

import com.lordavex.who.ui.premiummedia.model.PremiumMediaReceiverModel

/**
 * Every stored receiver comes back selected; profileImage becomes imageUrl and
 * profileImageThumbnail becomes imageThumbnailUrl.
 */
fun ReceiverEntity.toPremiumMediaReceiverModel(): PremiumMediaReceiverModel {
    return PremiumMediaReceiverModel(
        uid = uid,
        imageUrl = profileImage,
        imageThumbnailUrl = profileImageThumbnail,
        vipState = vipState,
        name = name,
        isSelected = true,
        albumId = albumId,
        isMandatory = isMandatory,
    )
}
