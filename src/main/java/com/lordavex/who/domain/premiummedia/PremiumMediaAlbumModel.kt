package com.lordavex.who.domain.premiummedia

import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus
import com.lordavex.who.ui.premiummedia.model.PremiumMediaReceiverModel

/**
 * Data class representing a model for a premium media album.
 *
 * @property albumId The unique identifier of the album.
 * @property isFree Whether or not the album is free.
 * @property premiumGiftId The unique identifier of the premium gift associated with the album, if any.
 * @property messageText The text of the message associated with the album, if any.
 * @property premiumMediaList The list of media that are part of the album.
 * @property receiverList The list of receivers of the album.
 * @property createdAt The timestamp when the album was created.
 * @property compressStatus The status of the compression process for the album.
 * @property uploadStatus The status of the upload process for the album.
 * @property errorCode The error code, if any, encountered during the processing of the album.
 * @property errorMessage The error message, if any, encountered during the processing of the album.
 * @property hasGroupSelection Whether or not the album has a group selection.
 */
data class PremiumMediaAlbumModel(
    val albumId: String,
    val isFree: Boolean,
    val premiumGiftId: Int?,
    val messageText: String?,
    val premiumMediaList: List<PremiumMediaModel>,
    val receiverList: List<PremiumMediaReceiverModel>,
    val createdAt: Long?,
    val compressStatus: CompressStatus,
    val uploadStatus: UploadStatus,
    val errorCode: Int?,
    val errorMessage: String?,
    val hasGroupSelection: Boolean
)
