/*
 * Turns the media picked into an album model into new uploading entries in the welcome-message
 * media list, then hands that list to the view model to start the uploads. Media whose URI is
 * already in processingUris is skipped. Each remaining item gets a fresh random id and a view
 * model upload parameter, and only items that get one become entries.
 */
package com.lordavex.who.ui.welcomemessage

import android.net.Uri
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessParam
import com.lordavex.who.ui.premiummedia.model.PremiumMediaAlbumCreateModel
import com.lordavex.who.ui.welcomemessage.adapter.WelcomeMediaItemViewState
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMediaState
import java.util.UUID

internal class MediaListAfterNewItemAddition(
    private val albumModel: PremiumMediaAlbumCreateModel,
    private val currentMediaList: MutableList<WelcomeMediaItemViewState>,
    private val viewModel: WelcomeMessageViewModel,
    private val processingUris: MutableSet<Uri>,
    private val uid: String
) {
    /**
     * Builds one uploading item for each picked media that is not in processingUris and adds them
     * to the list.
     */
    fun update() {
        // Filled as a side effect inside mapNotNull, so it holds parameters in the same order as
        // selectedMedias and only for items that were kept.
        val uploadProcessParamList: MutableList<MediaUploadProcessParam> = mutableListOf()
        val selectedMedias = albumModel.mediaList.filter { mediaData ->
            mediaData.uri !in processingUris
        }.mapNotNull { mediaData ->
            val mediaId = UUID.randomUUID().toString()
            // A null result drops that media, so it gets no entry and no upload parameter.
            viewModel.getUploadProcessParam(
                mediaId = mediaId,
                uid = uid,
                mediaType = mediaData.type,
                uri = mediaData.uri,
                mediaPath = mediaData.path
            )?.run {
                uploadProcessParamList.add(this)
                WelcomeMediaItemViewState(
                    mediaId = mediaId,
                    url = null,
                    thumbnailUrl = null,
                    mediaType = mediaData.type,
                    mediaPath = mediaPath,
                    mediaServerPath = mediaServerPath,
                    thumbnailServerPath = thumbnailServerPath,
                    uploadProgress = 0.0,
                    mediaState = WelcomeMessageMediaState.UPLOADING,
                    uri = mediaData.uri
                )
            }
        }
        // New items go right after the first item of the current list
        currentMediaList.run {
            // Example: current [A, B] plus new N1, N2 gives [A, N1, N2, B]. On an empty current
            // list take and drop are both empty, so the result is only the new items.
            val updatedMediaList = take(1) + selectedMedias + drop(1)
            viewModel.setMediaListAndStartUploadProcess(updatedMediaList, uploadProcessParamList)
        }
    }
}
