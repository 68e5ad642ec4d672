/*
 * Holds one tile of the welcome message media list, with remote urls, a local uri, server paths
 * and mutable upload progress and state that the list differ compares.
 */
package com.lordavex.who.ui.welcomemessage.adapter

import android.net.Uri
import com.lordavex.who.core.recyclerview.BaseDiffUtil
import com.lordavex.who.domain.premiummedia.MediaType
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMediaItemType
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMediaState

data class WelcomeMediaItemViewState(
    val mediaId: String?,
    val url: String?,
    val thumbnailUrl: String?,
    val uri: Uri? = null,
    val itemType: WelcomeMessageMediaItemType? = WelcomeMessageMediaItemType.MEDIA_ITEM,
    val mediaType: MediaType? = null,
    val mediaPath: String? = null,
    val mediaServerPath: String? = null,
    val thumbnailServerPath: String? = null,
    var uploadProgress: Double? = null,
    var mediaState: WelcomeMessageMediaState? = WelcomeMessageMediaState.UPLOADED
) : BaseDiffUtil<WelcomeMediaItemViewState> {
    /**
     * Items match by mediaId alone, so two entries with a null id count as the same item.
     */
    override fun isSameItem(newItem: WelcomeMediaItemViewState): Boolean = mediaId == newItem.mediaId

    /**
     * Only urls, uri, upload progress and state are compared, so a change to itemType, mediaType
     * or the paths alone is not new content.
     */
    override fun isSameContent(newItem: WelcomeMediaItemViewState): Boolean {
        return url == newItem.url
                && uri == newItem.uri
                && thumbnailUrl == newItem.thumbnailUrl
                && uploadProgress == newItem.uploadProgress
                && mediaState == newItem.mediaState
    }
}
