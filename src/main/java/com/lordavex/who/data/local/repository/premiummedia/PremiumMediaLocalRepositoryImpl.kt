/*
 * Implements PremiumMediaLocalRepository on PremiumMediaDao, with list queries passing the album
 * id and a fixed or caller-given status to the DAO and mapping each entity through
 * toPremiumMediaModel. deleteAllPremiumMedia also works with PhotoPickerUriPersistManager: it
 * reads every row, releases each row's persisted picker URI, and only then clears the table.
 */
package com.lordavex.who.data.local.repository.premiummedia

import javax.inject.Inject
import com.lordavex.who.data.local.database.premiummedia.dao.PremiumMediaDao
import com.lordavex.who.data.local.database.premiummedia.entity.MediaEntity
import com.lordavex.who.data.local.database.premiummedia.entity.toPremiumMediaModel
import com.lordavex.who.data.local.database.premiummediaalbum.entity.UploadStatus
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.domain.premiummedia.PremiumMediaModel
import com.lordavex.who.utilities.photopicker.PhotoPickerUriPersistManager

class PremiumMediaLocalRepositoryImpl @Inject constructor(
    private val premiumMediaDao: PremiumMediaDao,
    private val photoPickerUriPersistManager: PhotoPickerUriPersistManager
) : PremiumMediaLocalRepository {

    override suspend fun getFailedPremiumMediaListWithoutCanceledMedia(
        albumId: String,
        uploadStatus: UploadStatus
    ): List<PremiumMediaModel> {
        return premiumMediaDao.getByAlbumAndStatus(
            albumId = albumId,
            status = uploadStatus
        ).map { it.toPremiumMediaModel() }
    }

    override suspend fun getFailedMediaList(
        albumId: String,
        uploadStatus: UploadStatus,
        downloadStatus: UploadStatus
    ): List<PremiumMediaModel> {
        // uploadStatus and downloadStatus go in as status and status2 of a single DAO query for
        // the album.
        return premiumMediaDao.getByAlbumAndStatuses(
            albumId = albumId,
            status = uploadStatus,
            status2 = downloadStatus
        ).map { it.toPremiumMediaModel() }
    }

    override suspend fun getTryAgainMediaList(albumId: String): List<PremiumMediaModel> {
        // The status is fixed to TRY_AGAIN, so callers cannot ask this method for any other
        // status.
        return premiumMediaDao.getByAlbumIdAndStatusAlt(
            albumId = albumId,
            status = UploadStatus.TRY_AGAIN
        ).map { it.toPremiumMediaModel() }
    }

    override suspend fun getMediaByAlbumAndId(
        albumId: String,
        mediaId: String
    ): MediaEntity? {
        return premiumMediaDao.getByMediaIdAndAlbumId(mediaId = mediaId, albumId = albumId)
    }

    override suspend fun getMediaListWithoutCanceledMediaByAlbumId(albumId: String): List<PremiumMediaModel> {
        // CANCELLED is passed as the status to leave out, unlike getMediaListByAlbumId, which
        // returns every row of the album.
        return premiumMediaDao.getByAlbumIdExcludingStatus(
            albumId = albumId,
            status = UploadStatus.CANCELLED
        ).map { it.toPremiumMediaModel() }
    }

    override suspend fun getMediaListByAlbumId(albumId: String): List<PremiumMediaModel> {
        return premiumMediaDao.getByAlbumId(albumId)
            .map { it.toPremiumMediaModel() }
    }

    override suspend fun deleteAllPremiumMedia() {
        // Rows are read first because each one holds the picker URI that has to be released before
        // deletion.
        val entities = premiumMediaDao.getAll()

        // With no rows, whether null or an empty list, the method returns without calling
        // deleteAll.
        if (entities.isNullOrEmpty()) return

        // Release the persisted picker URIs before the rows are removed
        entities.forEach {
            // If releaseUri throws, the loop stops, the remaining URIs stay held and deleteAll is
            // never reached.
            photoPickerUriPersistManager.releaseUri(it.originalMediaPath)
        }

        // Runs only after the URI of every fetched row has been released.
        premiumMediaDao.deleteAll()
    }

    override suspend fun insertMedia(
        albumId: String,
        mediaId: String,
        path: String,
        thumbnailPath: String?,
        mediaServerPath: String,
        thumbnailServerPath: String,
        mediaType: MediaType,
        uploadStatus: UploadStatus
    ) {
        // Positional arguments: path fills two consecutive slots, so their order must match the
        // MediaEntity constructor.
        val mediaEntity = MediaEntity(
            mediaId,
            path,
            path,
            albumId,
            thumbnailPath,
            mediaServerPath,
            thumbnailServerPath,
            mediaType,
            uploadStatus
        )
        // The row is stored with the caller's uploadStatus as given; no default is applied here.
        premiumMediaDao.insert(mediaEntity)
    }

    override suspend fun updateMediaRemoteId(
        mediaId: String,
        remoteId: String
    ) {
        // remoteId is handed to the DAO's updateMediaPath for the row mediaId.
        premiumMediaDao.updateMediaPath(mediaId, remoteId)
    }

    override suspend fun updateUploadStatus(
        mediaId: String,
        status: UploadStatus
    ) {
        // Only mediaId selects the row; the album id plays no part in the match.
        premiumMediaDao.updateStatus(mediaId, status)
    }
}
