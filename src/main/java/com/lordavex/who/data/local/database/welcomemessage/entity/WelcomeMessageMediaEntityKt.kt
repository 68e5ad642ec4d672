/*
 * Converts between stored welcome-message media rows and the models around them. A stored row
 * becomes a list item view state. A media process model or an upload parameter becomes a new row
 * whose state the caller chooses. Both of those builders leave the URLs null.
 */
@file:JvmName("WelcomeMessageMediaEntityKt")

package com.lordavex.who.data.local.database.welcomemessage.entity

import com.lordavex.who.domain.mediapicker.MediaProcessModel
import com.lordavex.who.domain.usecase.upload.MediaUploadProcessParam
import com.lordavex.who.ui.welcomemessage.adapter.WelcomeMediaItemViewState
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMediaItemType
import com.lordavex.who.ui.welcomemessage.data.WelcomeMessageMediaState

/**
 * The first five arguments are positional, so they must match the constructor's parameter order.
 * The item type is always MEDIA_ITEM, and the row's state and progress are carried over unchanged.
 */
internal fun WelcomeMessageMediaEntity.toWelcomeMediaItemViewState() =
    WelcomeMediaItemViewState(
        mediaId,
        mediaUrl,
        thumbnailUrl,
        null,
        WelcomeMessageMediaItemType.MEDIA_ITEM,
        mediaType = mediaType,
        mediaPath = mediaPath,
        mediaServerPath = mediaServerPath,
        thumbnailServerPath = thumbnailServerPath,
        uploadProgress = uploadProgress,
        mediaState = mediaState
    )

/**
 * Keeps the model's current upload progress, so a partly uploaded item stays partly uploaded once
 * stored.
 */
internal fun MediaProcessModel.fromMediaProcessModel(
    welcomeMessageMediaState: WelcomeMessageMediaState
) = WelcomeMessageMediaEntity(
    mediaId = mediaId,
    mediaPath = mediaPath,
    uploadProgress = uploadProgress,
    mediaType = mediaType,
    thumbnailServerPath = thumbnailServerPath,
    mediaServerPath = mediaServerPath,
    mediaUrl = null,
    thumbnailUrl = null,
    mediaState = welcomeMessageMediaState
)

/**
 * Starts every row built from an upload parameter at progress 0.0, and takes its media type from
 * selectedMediaType.
 */
internal fun MediaUploadProcessParam.fromMediaUploadProcessParam(
    welcomeMessageMediaState: WelcomeMessageMediaState
) = WelcomeMessageMediaEntity(
    mediaId = mediaId,
    mediaPath = mediaPath,
    uploadProgress = 0.0,
    mediaType = selectedMediaType,
    thumbnailServerPath = thumbnailServerPath,
    mediaServerPath = mediaServerPath,
    mediaUrl = null,
    thumbnailUrl = null,
    mediaState = welcomeMessageMediaState
)
