/*
 * Moves a welcome message and its media list between callers and two local repositories, storing
 * the message under the signed-in user's uid. Media reads come back as WelcomeMediaItemViewState,
 * either as a one-time list or as a flow that skips repeated emissions. Saving a media list
 * replaces the whole stored set, so callers must pass the full list each time. Media already on
 * the server is stored directly in the UPDATED state.
 */
package com.lordavex.who.domain.usecase.welcomemessage

import javax.inject.Inject
import com.lordavex.who.data.local.database.welcomemessage.entity.WelcomeMessageMediaEntity
import com.lordavex.who.data.local.database.welcomemessage.entity.toWelcomeMediaItemViewState
import com.lordavex.who.data.local.repository.welcomemessage.WelcomeMessageLocalRepository
import com.lordavex.who.data.local.repository.welcomemessage.WelcomeMessageMediaLocalRepository
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.model.response.welcomemessage.UploadedWelcomeMessageMedia
import com.lordavex.who.ui.welcomemessage.adapter.WelcomeMediaItemViewState
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMediaState
import com.lordavex.who.utilities.AppSessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class WelcomeMessageOperationUseCase @Inject constructor(
    private val localRepository: WelcomeMessageLocalRepository,
    private val mediaLocalRepository: WelcomeMessageMediaLocalRepository,
    private val sessionManager: AppSessionManager) {

    /**
     * Stores the given entity as is, with no mapping or id check.
     */
    suspend fun insertMedia(welcomeMessageMediaInfo: WelcomeMessageMediaEntity) {
        mediaLocalRepository.insertWelcomeMessageMedia(welcomeMessageMediaInfo)
    }

    /**
     * Deletes the message record first and then every media row, as two separate repository calls
     * in that order.
     */
    suspend fun clearAllWelcomeMessage() {
        localRepository.deleteWelcomeMessage()
        mediaLocalRepository.deleteAllWelcomeMessageMedia()
    }

    /**
     * Removes only the media rows; the message record stays.
     */
    suspend fun clearMediaList() {
        mediaLocalRepository.deleteAllWelcomeMessageMedia()
    }

    suspend fun getWelcomeMessage() = localRepository.getWelcomeMessage()

    suspend fun getWelcomeMessageMediaByState(welcomeMessageMediaState: WelcomeMessageMediaState): List<WelcomeMediaItemViewState>? {
        return mediaLocalRepository.getWelcomeMessageMediaByState(welcomeMessageMediaState)
    }

    /**
     * distinctUntilChanged drops an emission equal to the previous one before mapping, so an
     * unchanged list builds no new view states; a null list maps to an empty list.
     */
    suspend fun getWelcomeMessageMediaFlow(): Flow<List<WelcomeMediaItemViewState>> {
        return mediaLocalRepository
            .getCurrentWelcomeMessageMedia()
            .distinctUntilChanged()
            .map { list ->
                list.orEmpty().map {
                    it.toWelcomeMediaItemViewState()
                }
            }
    }

    suspend fun getWelcomeMessageMediaList(): List<WelcomeMediaItemViewState> {
        // Runs the read on the IO dispatcher, and a null result becomes an empty list.
        return withContext(Dispatchers.IO) {
            mediaLocalRepository.getAllWelcomeMessageMedia().orEmpty()
        }
    }

    suspend fun saveWelcomeMessageMediaList(
        list: List<WelcomeMediaItemViewState?>?) {
        // All stored media is deleted before the loop, so afterwards only the passed items with a
        // mediaId remain. For example, [A with id 1, null, B with no id] leaves only A stored. A
        // null or empty list leaves no media at all.
        mediaLocalRepository.deleteAllWelcomeMessageMedia()
        list?.forEach {
            
            if (it == null) {
                return@forEach
            }
            // Null items and items without a mediaId are skipped rather than saved.
            val mediaId = it.mediaId ?: return@forEach
            
            mediaLocalRepository.saveWelcomeMessageMedia(
                mediaId,
                it.mediaPath,
                it.mediaType,
                it.thumbnailServerPath,
                it.mediaServerPath,
                it.uploadProgress,
                it.mediaState,
                mediaUrl = it.url,
                thumbnailUrl = it.thumbnailUrl
            )
        }
    }

    suspend fun updateMediaProgress(mediaId: String, uploadProgress: Double?) {
        // A missing progress is stored as 0.0 rather than left unset.
        mediaLocalRepository.updateMediaProgress(mediaId, uploadProgress ?: 0.0)
    }

    /**
     * Returns without saving anything when there is no user profile or its uid is null.
     */
    suspend fun saveWelcomeMessageAttributes(
        welcomeMessageActiveState: Boolean?,
        selectedGiftCost: Int?,
        selectedGiftId: Int?,
        selectedGiftImageUrl: String?,
        welcomeMessageText: String?
    ) {
        val uid = sessionManager.getUserProfile()?.uid ?: return
        localRepository.saveWelcomeMessage(
            uid,
            welcomeMessageActiveState,
            selectedGiftCost,
            selectedGiftId,
            selectedGiftImageUrl,
            welcomeMessageText
        )
    }

    /**
     * Stores the media already on the server as UPDATED items; items without an id and a null
     * list store nothing.
     */
    suspend fun updateWelcomeMessageMedia(welcomeMessageMedias: List<UploadedWelcomeMessageMedia>?) {
        // Unlike saveWelcomeMessageMediaList, this does not delete existing rows first.
        welcomeMessageMedias?.forEach {
            val mediaId = it.id ?: return@forEach
            // mediaPath is passed both as the local path and as the server path, and upload
            // progress is passed as null.
            mediaLocalRepository.saveWelcomeMessageMedia(
                mediaId,
                it.mediaPath,
                MediaType.fromValue(it.type),
                it.thumbnailPath,
                it.mediaPath,
                null,
                WelcomeMessageMediaState.UPDATED,
                mediaUrl = it.url,
                thumbnailUrl = it.thumbnailUrl
            )
        }
    }
}
