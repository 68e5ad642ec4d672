/*
 * Maps a stored premiumMedia row to the domain PremiumMediaModel by copying all nine fields
 * unchanged, so null server paths and a null status stay null.
 */
package com.lordavex.who.data.local.database.premiummedia.entity

import com.lordavex.who.domain.premiummedia.PremiumMediaModel

fun MediaEntity.toPremiumMediaModel(): PremiumMediaModel {
    return PremiumMediaModel(
        mediaId = mediaId,
        originalMediaPath = originalMediaPath,
        mediaPath = mediaPath,
        albumId = albumId,
        thumbnailPath = thumbnailPath,
        mediaServerPath = mediaServerPath,
        thumbnailServerPath = thumbnailServerPath,
        mediaType = mediaType,
        status = status,
    )
}
