/*
 * Implements the media repository over WelcomeMessageMediaDao, passing writes straight through and
 * converting entity lists read from the DAO into WelcomeMediaItemViewState with
 * toWelcomeMediaItemViewState. Saving builds a WelcomeMessageMediaEntity from separate fields and
 * inserts it, while the observed Flow hands out raw entities without conversion.
 */
package com.lordavex.who.data.local.repository.welcomemessage

import javax.inject.Inject
import com.lordavex.who.data.local.database.welcomemessage.dao.WelcomeMessageMediaDao
import com.lordavex.who.data.local.database.welcomemessage.entity.WelcomeMessageMediaEntity
import com.lordavex.who.data.local.database.welcomemessage.entity.toWelcomeMediaItemViewState
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMediaState
import com.lordavex.who.ui.welcomemessage.adapter.WelcomeMediaItemViewState
import kotlinx.coroutines.flow.Flow

class WelcomeMessageMediaLocalRepositoryImpl @Inject constructor(
    private val dao: WelcomeMessageMediaDao
) : WelcomeMessageMediaLocalRepository {

    override suspend fun updateMediaProgress(mediaId: String, uploadProgress: Double) {
        dao.updateUploadProgress(mediaId, uploadProgress)
    }

    override suspend fun deleteAllWelcomeMessageMedia() {
        dao.deleteAllMedia()
    }

    override suspend fun insertWelcomeMessageMedia(welcomeMessageMedia: WelcomeMessageMediaEntity) {
        dao.insert(welcomeMessageMedia)
    }

    override suspend fun getAllWelcomeMessageMedia(): List<WelcomeMediaItemViewState>? {
        // ?.map keeps a null DAO result as null rather than turning it into an empty list;
        // otherwise every entity is converted in order.
        return dao.getMedia()?.map { it.toWelcomeMediaItemViewState() }
    }

    override suspend fun saveWelcomeMessageMedia(
        mediaId: String,
        mediaPath: String?,
        mediaType: MediaType?,
        thumbnailServerPath: String?,
        mediaServerPath: String?,
        uploadProgress: Double?,
        mediaState: WelcomeMessageMediaState?,
        mediaUrl: String?,
        thumbnailUrl: String?
    ) {
        // Named arguments because several String fields sit side by side.
        val welcomeMessageMediaEntity = WelcomeMessageMediaEntity(
            mediaId = mediaId,
            mediaPath = mediaPath,
            uploadProgress = uploadProgress,
            mediaType = mediaType,
            thumbnailServerPath = thumbnailServerPath,
            mediaServerPath = mediaServerPath,
            mediaUrl = mediaUrl,
            thumbnailUrl = thumbnailUrl,
            mediaState = mediaState
        )
        // Uses the same dao.insert as insertWelcomeMessageMedia, so both paths store rows the same
        // way once the entity is built.
        dao.insert(welcomeMessageMediaEntity)
    }

    override suspend fun getCurrentWelcomeMessageMedia(): Flow<List<WelcomeMessageMediaEntity>?> {
        // No mapping or collection happens here; callers must collect the Flow to receive the
        // lists.
        return dao.observeMedia()
    }

    override suspend fun getWelcomeMessageMediaByState(mediaState: WelcomeMessageMediaState): List<WelcomeMediaItemViewState>? {
        // dao.saveMediaState is queried with the state and its rows are mapped the same way as in
        // getAllWelcomeMessageMedia, with null passed through.
        return dao.saveMediaState(mediaState)?.map { it.toWelcomeMediaItemViewState() }
    }
}
