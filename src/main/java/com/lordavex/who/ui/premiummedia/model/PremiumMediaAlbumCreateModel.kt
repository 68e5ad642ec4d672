/*
 * Parcelable state for creating a premium media album: the first user, the picked media,
 * receivers, an optional message and gift, and select-all, group and exclusion choices.
 */
package com.lordavex.who.ui.premiummedia.model

import android.os.Parcelable
import com.lordavex.who.utilities.photopicker.MediaPickResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class PremiumMediaAlbumCreateModel(
    val firstUser: PremiumMediaReceiverModel?,
    var mediaList: List<MediaPickResponse>,
    val receivers: List<PremiumMediaReceiverModel>? = arrayListOf(),
    val message: String?,
    val selectedGiftId: Int?,
    val isSelectAllSelected: Boolean,
    val groupSelections: List<Int>? = null,
    val excludedUserIds: List<String>? = null
) : Parcelable {

    /**
     * Starting state with only a first user and media; receivers is passed null explicitly,
     * replacing the empty-list default, and select-all is false.
     */
    constructor(
        firstUser: PremiumMediaReceiverModel?,
        mediaList: List<MediaPickResponse>
    ) : this(firstUser, mediaList, null, null, null, false)
}
