/*
 * Implements the receiver store as a pass-through to PremiumMediaReceiverDao and holds no state of
 * its own. Each call runs one DAO operation. Reads turn database entities into UI models, and
 * inserts build an entity from the fields they are given.
 */
package com.lordavex.who.data.local.repository.premiummedia

import javax.inject.Inject
import com.lordavex.who.data.local.database.premiummedia.dao.PremiumMediaReceiverDao
import com.lordavex.who.data.local.database.premiummedia.entity.ReceiverEntity
import com.lordavex.who.data.local.database.premiummedia.entity.toPremiumMediaReceiverModel
import com.lordavex.who.stream.model.APIVIPState
import com.lordavex.who.ui.premiummedia.model.PremiumMediaReceiverModel

class PremiumMediaReceiverLocalRepositoryImpl @Inject constructor(
    private val premiumMediaReceiverDao: PremiumMediaReceiverDao,
): PremiumMediaReceiverLocalRepository {

    override suspend fun getReceiverListByAlbumId(albumId: String): List<PremiumMediaReceiverModel> {
        // Each ReceiverEntity found for the album is mapped to a PremiumMediaReceiverModel, so an
        // album with no receivers yields an empty list.
        return premiumMediaReceiverDao.findByAlbumId(albumId).map {
            it.toPremiumMediaReceiverModel()
        }
    }

    override suspend fun insertReceiver(
        uid: String,
        profileImage: String,
        profileImageThumbnail: String,
        vipState: APIVIPState?,
        name: String,
        albumId: String,
        isMandatory: Boolean,
    ) {
        // vipState stays nullable all the way into the entity; nothing here checks it or gives it
        // a default.
        val entity = ReceiverEntity(
            uid = uid,
            profileImage = profileImage,
            profileImageThumbnail = profileImageThumbnail,
            vipState = vipState,
            name = name,
            albumId = albumId,
            isMandatory = isMandatory,
        )
        premiumMediaReceiverDao.insert(entity)
    }

    override suspend fun deleteAllReceivers() {
        premiumMediaReceiverDao.deleteAll()
    }

    override suspend fun deleteReceiversByAlbumId(albumId: String) {
        premiumMediaReceiverDao.deleteByAlbumId(albumId)
    }

}
