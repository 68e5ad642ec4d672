/*
 * Declares the local store for the receivers of a premium media album: receivers are read and
 * deleted per album id, added one at a time, or cleared all at once.
 */
package com.lordavex.who.data.local.repository.premiummedia

import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.ui.premiummedia.model.PremiumMediaReceiverModel

interface PremiumMediaReceiverLocalRepository {

    suspend fun getReceiverListByAlbumId(albumId: String): List<PremiumMediaReceiverModel>

    suspend fun insertReceiver(
        uid: String,
        profileImage: String,
        profileImageThumbnail: String,
        vipState: APIVIPState?,
        name: String,
        albumId: String,
        isMandatory: Boolean,
    )

    suspend fun deleteAllReceivers()

    suspend fun deleteReceiversByAlbumId(albumId: String)

}
