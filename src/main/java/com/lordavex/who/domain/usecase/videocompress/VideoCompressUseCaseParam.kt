/*
 * Bundles the compress type, album id, an optional album model and a coroutine scope for
 * VideoCompressUseCase.
 */
package com.lordavex.who.domain.usecase.videocompress

import com.lordavex.who.ui.premiummedia.model.PremiumMediaAlbumCreateModel

import kotlinx.coroutines.CoroutineScope

data class VideoCompressUseCaseParam(
    val type: VideoCompressType,
    val album: PremiumMediaAlbumCreateModel?,
    val albumId: String,
    val coroutineScope: CoroutineScope,
)
