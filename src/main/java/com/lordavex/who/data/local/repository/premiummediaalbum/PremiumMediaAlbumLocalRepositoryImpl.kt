/*
 * Implements the album store by forwarding each call to PremiumMediaAlbumDao and keeps no cache or
 * state of its own. Every read therefore reflects the database at the moment of the call, and each
 * status update goes straight to the DAO, keyed by album id.
 */
package com.lordavex.who.data.local.repository.premiummediaalbum

import javax.inject.Inject
import com.lordavex.who.data.local.database.premiummediaalbum.dao.PremiumMediaAlbumDao
import com.lordavex.who.data.local.database.premiummediaalbum.entity.PremiumMediaAlbumEntity
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.data.local.database.videocompress.entity.CompressStatus
import timber.log.Timber

class PremiumMediaAlbumLocalRepositoryImpl @Inject constructor(
    private val premiumMediaAlbumDao: PremiumMediaAlbumDao,
): PremiumMediaAlbumLocalRepository {

    override suspend fun createNewPremiumMediaAlbum(premiumAlbum: PremiumMediaAlbumEntity) {
        // The DAO's insert result is only logged at debug level and never returned, so callers
        // cannot tell from this method whether the row was written.
        val response = premiumMediaAlbumDao.insert(entity = premiumAlbum)
        Timber.d("createNewPremiumMediaAlbum response: $response")
    }

    override suspend fun getCompressStatus(albumId: String): CompressStatus? {
        return premiumMediaAlbumDao.getCompressStatus(albumId)
    }

    override suspend fun deleteAllAlbums() {
        // This removes every album, not just one; the store has no delete for a single album.
        premiumMediaAlbumDao.deleteAll()
    }

    override suspend fun updateUploadStatus(albumId: String, uploadStatus: UploadStatus) {
        premiumMediaAlbumDao.updateUploadStatus(albumId, uploadStatus)
    }

    override suspend fun updateCompressStatus(albumId: String, compressStatus: CompressStatus) {
        premiumMediaAlbumDao.updateCompressStatus(albumId, compressStatus)
    }

    /**
     * Both lookups return nullable entities straight from the DAO, with no mapping.
     */
    override suspend fun getAlbumById(albumId: String): PremiumMediaAlbumEntity? {
        return premiumMediaAlbumDao.findByAlbumId(albumId)
    }

    override suspend fun getAlbum(): PremiumMediaAlbumEntity? {
        // Which album counts as the latest is decided by the DAO query, not here.
        return premiumMediaAlbumDao.getLatest()
    }

    override suspend fun getUploadStatus(albumId: String): UploadStatus? {
        return premiumMediaAlbumDao.getUploadStatus(albumId)
    }

}
