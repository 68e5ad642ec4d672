/*
 * Maps an album's upload status to a display phase. SUCCESS means DELIVERING, any other status
 * (including null) means CREATING, and a null album gives null. The entity and domain-model
 * versions apply the same rule.
 */
package com.lordavex.who.ui.premiummedia

import com.lordavex.who.data.local.database.premiummediaalbum.entity.PremiumMediaAlbumEntity
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.domain.premiummedia.PremiumMediaAlbumModel

enum class PremiumMediaAlbumStatus {
    CREATING,
    DELIVERING;

    companion object {

        fun statusFromEntity(model: PremiumMediaAlbumEntity?): PremiumMediaAlbumStatus? {
            // The return inside let exits the function with null before uploadStatus is read.
            return when (model.let { it ?: return null }.uploadStatus) {
                UploadStatus.SUCCESS -> DELIVERING
                else -> CREATING
            }
        }

        fun statusFromModel(model: PremiumMediaAlbumModel?): PremiumMediaAlbumStatus? {
            return when (model.let { it ?: return null }.uploadStatus) {
                UploadStatus.SUCCESS -> DELIVERING
                else -> CREATING
            }
        }
    }
}
