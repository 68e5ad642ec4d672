/*
 * Contract for the locally stored welcome message media items: inserting, saving, progress
 * updates, bulk deletion and reads. Reads come back either as WelcomeMediaItemViewState lists for
 * the UI or as a Flow of raw entities for observing changes.
 */
package com.lordavex.who.data.local.repository.welcomemessage

import com.lordavex.who.data.local.database.welcomemessage.entity.WelcomeMessageMediaEntity
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMediaState
import com.lordavex.who.ui.welcomemessage.adapter.WelcomeMediaItemViewState
import kotlinx.coroutines.flow.Flow

interface WelcomeMessageMediaLocalRepository {

    suspend fun updateMediaProgress(mediaId: String, uploadProgress: Double)

    suspend fun deleteAllWelcomeMessageMedia()

    suspend fun insertWelcomeMessageMedia(welcomeMessageMedia: WelcomeMessageMediaEntity)

    /**
     * A null result is distinct from an empty list.
     */
    suspend fun getAllWelcomeMessageMedia(): List<WelcomeMediaItemViewState>?

    suspend fun saveWelcomeMessageMedia(
        mediaId: String,
        mediaPath: String?,
        mediaType: MediaType?,
        thumbnailServerPath: String?,
        mediaServerPath: String?,
        uploadProgress: Double?,
        mediaState: WelcomeMessageMediaState?,
        mediaUrl: String?,
        thumbnailUrl: String?
    )

    /**
     * Returns raw entities, not view states; the list inside the Flow may be null.
     */
    suspend fun getCurrentWelcomeMessageMedia(): Flow<List<WelcomeMessageMediaEntity>?>

    suspend fun getWelcomeMessageMediaByState(mediaState: WelcomeMessageMediaState): List<WelcomeMediaItemViewState>?

}
